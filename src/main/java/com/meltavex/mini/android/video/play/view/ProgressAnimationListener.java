/*
 * Feeds each frame of an integer ValueAnimator into ShortVideoProgressBar: the animated value
 * becomes progressWidth in pixels and postInvalidate requests a redraw.
 */
package com.meltavex.mini.android.video.play.view;

import android.animation.ValueAnimator;

class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private ShortVideoProgressBar progressBar;

    ProgressAnimationListener(ShortVideoProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int width = (Integer) animation.getAnimatedValue();
        progressBar.progressWidth = width;
        progressBar.postInvalidate();
    }
}
