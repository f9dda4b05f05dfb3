/*
 * Listener that onCreate adds to the theme manager's skin-directory observer and onDestroy
 * removes. Each change posts a theme reload onto the fragment's handler.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.android.setting.ThemeDirListener;

class MyLikeEmotionSkinFragment$8 implements ThemeDirListener {
    
    final MyLikeEmotionSkinFragment owner;

    MyLikeEmotionSkinFragment$8(MyLikeEmotionSkinFragment fragment) {
        
        super();
        this.owner = fragment;
    }

    @Override
    public final void onThemeDirChanged() {
        this.owner.handler.post(new MyLikeEmotionSkinFragment$8$1(this));
    }
}
