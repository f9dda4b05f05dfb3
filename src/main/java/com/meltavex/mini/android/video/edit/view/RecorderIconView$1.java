/*
 * Update listener that turns each animated value into the alpha of a fixed color. It writes the
 * result into the view's centerColor and requests a redraw, so 0 gives a transparent center and
 * 255 an opaque one.
 */
package com.meltavex.mini.android.video.edit.view;

import android.animation.ValueAnimator;
import android.graphics.Color;

class RecorderIconView$1 implements ValueAnimator.AnimatorUpdateListener {
    private RecorderIconView recorderIconView;
    private int color;

    RecorderIconView$1(RecorderIconView recorderIconView, int color) {
        this.recorderIconView = recorderIconView;
        this.color = color;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The value comes boxed as an Integer because the animator is built with ofInt.
        int alpha = ((Integer) animator.getAnimatedValue()).intValue();
        this.recorderIconView.centerColor = Color.argb(alpha, Color.red(this.color), Color.green(this.color), Color.blue(this.color));
        this.recorderIconView.postInvalidate();
    }
}
