package com.meltavex.mini.android.live;

import android.os.Handler;
import android.view.animation.Animation;

/**
 * Once the tip has faded in, its fade-out is scheduled after the hint delay.
 */
class BaseLiveRoomFragment$118$1 implements Animation.AnimationListener {
    final BaseLiveRoomFragment$118 task;

    BaseLiveRoomFragment$118$1(BaseLiveRoomFragment$118 task) {
        this.task = task;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new BaseLiveRoomFragment$119(this.task.fragment), this.task.fragment.hintDelay);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
