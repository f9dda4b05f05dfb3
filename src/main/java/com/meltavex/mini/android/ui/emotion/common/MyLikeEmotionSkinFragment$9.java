/*
 * Thread started in onCreateView that builds the static emotion list off the main thread; the
 * loader reports completion to mHandler with SUCCESS.
 */
package com.meltavex.mini.android.ui.emotion.common;

class MyLikeEmotionSkinFragment$9 extends Thread {
    
    private MyLikeEmotionSkinFragment parent;

    MyLikeEmotionSkinFragment$9(MyLikeEmotionSkinFragment fragment) {
        super();
        this.parent = fragment;
    }

    @Override
    public void run() {
        MyLikeEmotionSkinFragment.loadEmotionKindsOf(this.parent);
    }
}
