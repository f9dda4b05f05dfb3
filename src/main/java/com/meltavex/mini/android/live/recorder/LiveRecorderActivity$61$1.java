/*
 * When the ranking fade-in ends, puts the activity's current message into the ranking title and
 * marks the title selected; start and repeat events are ignored.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.animation.Animation;

class LiveRecorderActivity$61$1 implements Animation.AnimationListener {
    private LiveRecorderActivity$61 goldBarTask;

    LiveRecorderActivity$61$1(LiveRecorderActivity$61 goldBarTask) {
        this.goldBarTask = goldBarTask;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // message is read when the animation ends, not when it starts, so a reply that arrives
        // during the fade shows its newer text.
        this.goldBarTask.activity.giftRankingTitle.setText(this.goldBarTask.activity.message);
        this.goldBarTask.activity.giftRankingTitle.setSelected(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
