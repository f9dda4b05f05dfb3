/*
 * Listener on fadeInAlpha that starts fadeOutAlpha on the link icon when it ends, the other half
 * of the loop with $74$1. For example, opacity goes from 1.0 to 0.3 and back to 1.0, each step
 * over 1500 ms.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.animation.Animation;

class LiveRecorderActivity$74$2 implements Animation.AnimationListener {
    private LiveRecorderActivity$74 callback;

    LiveRecorderActivity$74$2(LiveRecorderActivity$74 callback) {
        this.callback = callback;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.callback.activity.linkIcon.startAnimation(this.callback.activity.fadeOutAlpha);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
