/*
 * Closes the scope popup on any touch on its root layout.
 */
package com.meltavex.mini.android.like.likeRanking;

import android.view.MotionEvent;
import android.view.View;

class LikeRankingFragment$2 implements View.OnTouchListener {
    private LikeRankingFragment fragment;

    LikeRankingFragment$2(LikeRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
        public boolean onTouch(View v, MotionEvent event) {
            fragment.popupWindow.dismiss();
        // Returning true consumes the touch, so it goes no further.
        return true;
    }
}
