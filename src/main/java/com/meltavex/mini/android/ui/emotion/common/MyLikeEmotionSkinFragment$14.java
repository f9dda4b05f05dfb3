/*
 * Back button handler that pops this fragment from its hosting activity; createCenterView attaches
 * it once, when the back button is first built.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;

class MyLikeEmotionSkinFragment$14 implements View.OnClickListener {
    
    private MyLikeEmotionSkinFragment parent;

    MyLikeEmotionSkinFragment$14(MyLikeEmotionSkinFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        this.parent.getBaseActivity().popFragment();
    }
}
