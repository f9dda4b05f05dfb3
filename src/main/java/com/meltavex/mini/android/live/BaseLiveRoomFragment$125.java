/*
 * Last step of the rank-up banner: moves the given view to a fixed horizontal offset.
 */
package com.meltavex.mini.android.live;

import android.animation.ObjectAnimator;
import android.view.View;

class BaseLiveRoomFragment$125 implements Runnable {
    private View view;

    BaseLiveRoomFragment$125(BaseLiveRoomFragment baseLiveRoomFragment, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        // With one value, the animator runs from the view's current translationX to −30 px over
        // one second.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.view, "translationX", new float[]{-30.0f});
        ofFloat.setDuration(1000);
        ofFloat.start();
    }
}
