/*
 * Listener for the banner's slide-up animation. When the animation ends, it clears the animation
 * from the progress layout, so the layout no longer keeps the fill-after translated position.
 */
package com.meltavex.mini.android.video;

import android.view.animation.Animation;

class ShortVideoAggregatePageFragment$5$1 implements Animation.AnimationListener {
    private ShortVideoAggregatePageFragment$5 hideTask;

    ShortVideoAggregatePageFragment$5$1(ShortVideoAggregatePageFragment$5 hideTask) {
        this.hideTask = hideTask;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.hideTask.fragment.progressLayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
