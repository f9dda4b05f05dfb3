/*
 * Runnable posted by the theme-directory listener. It reaches the fragment through the listener's
 * owner field and reloads the skin adapter's themes.
 */
package com.meltavex.mini.android.ui.emotion.common;

class MyLikeEmotionSkinFragment$8$1 implements Runnable {
    
    private MyLikeEmotionSkinFragment$8 parent;

    MyLikeEmotionSkinFragment$8$1(MyLikeEmotionSkinFragment$8 listener) {
        this.parent = listener;
    }

    @Override
    public void run() {
        this.parent.owner.skinAdapter
        .refreshThemes();
    }
}
