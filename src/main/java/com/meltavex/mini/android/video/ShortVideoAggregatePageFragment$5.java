/*
 * Hides the upload-progress banner by sliding it up by its own full height over 350 ms; an end
 * listener then clears the animation.
 */
package com.meltavex.mini.android.video;

import android.view.animation.TranslateAnimation;
import android.view.View;

class ShortVideoAggregatePageFragment$5 implements Runnable {
    final ShortVideoAggregatePageFragment fragment;

    ShortVideoAggregatePageFragment$5(ShortVideoAggregatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Type 1 is Animation.RELATIVE_TO_SELF, so X stays at 0 and Y moves from 0 to -1.0 times
        // the view's own height.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.0f);
        translateAnimation.setDuration(350L);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setAnimationListener(new ShortVideoAggregatePageFragment$5$1(this));
        // The layout is set to GONE right before the animation starts, rather than when the
        // animation ends.
        this.fragment.progressLayout.setVisibility(View.GONE);
        this.fragment.progressLayout.startAnimation(translateAnimation);
    }
}
