/*
 * Completes the ranking banner's fade-in: when the animation ends, it sets the title to the
 * activity's current message and marks the title as selected.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.animation.Animation;

class LiveRecorderActivity$72$1 implements Animation.AnimationListener {
    private LiveRecorderActivity$72 task;

    LiveRecorderActivity$72$1(LiveRecorderActivity$72 task) {
        this.task = task;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        // The text is set only at animation end, so the title shows whatever message the last
        // hot-rank response stored.
        this.task.activity.giftRankingTitle.setText(this.task.activity.message);
        this.task.activity.giftRankingTitle.setSelected(true);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
