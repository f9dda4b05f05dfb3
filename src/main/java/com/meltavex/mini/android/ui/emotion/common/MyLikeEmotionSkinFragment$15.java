/*
 * Runnable that onThemeRefresh posts to the fragment's handler, so the skin adapter reloads its
 * themes from the handler queue rather than inside the refresh callback.
 */
package com.meltavex.mini.android.ui.emotion.common;

class MyLikeEmotionSkinFragment$15 implements Runnable {
    
    private MyLikeEmotionSkinFragment parent;

    MyLikeEmotionSkinFragment$15(MyLikeEmotionSkinFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void run() {
        this.parent.skinAdapter
        .refreshThemes();
    }
}
