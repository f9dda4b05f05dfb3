/*
 * Listener on fadeOutAlpha that starts fadeInAlpha on the link icon when it ends. Together with
 * $74$2 it keeps the icon pulsing by switching between the two alpha animations.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.animation.Animation;

class LiveRecorderActivity$74$1 implements Animation.AnimationListener {
    private LiveRecorderActivity$74 callback;

    LiveRecorderActivity$74$1(LiveRecorderActivity$74 callback) {
        this.callback = callback;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.callback.activity.linkIcon.startAnimation(this.callback.activity.fadeInAlpha);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
