/*
 * Fades the binder's topic button out over one second and marks it gone. showTopicButtonTimed
 * posts it three seconds after the button is shown.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class SingleImageViewBinder$AlphaAnimationRunnable implements Runnable {
    private SingleImageViewBinder binder;
    private static long fadeDuration = 1000L;

    public SingleImageViewBinder$AlphaAnimationRunnable(SingleImageViewBinder binder) {
        this.binder = binder;
    }

    public void run() {
        if (this.binder.topicButton != null) {
            // The animation is created once and kept on the binder, so later runs reuse the same
            // instance.
            if (this.binder.fadeAnimation == null) {
                this.binder.fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
                this.binder.fadeAnimation.setDuration(fadeDuration);
            }

            this.binder.topicButton.clearAnimation();
            this.binder.topicButton.startAnimation(this.binder.fadeAnimation);
            this.binder.topicButton.setVisibility(View.GONE);
        }

    }
}
