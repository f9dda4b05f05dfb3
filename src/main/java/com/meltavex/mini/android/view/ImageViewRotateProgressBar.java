/*
 * Spins its image as a progress indicator, one full turn per second around its centre, at constant
 * speed and repeating without end. While autoRotate is set, the spin starts when the view is
 * attached or becomes visible, and is cancelled when it is detached or hidden.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class ImageViewRotateProgressBar extends ImageView {

    private boolean autoRotate = true;

    private Animation rotateAnimation = null;

    public ImageViewRotateProgressBar(Context context) {
        this(context, null);
    }

    public ImageViewRotateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewRotateProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void startRotation() {
        // A hidden view does not start spinning; showing it later starts the spin.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // Restarting only when the animation is not running keeps a visible view from jumping back
        // to 0 degrees on repeat calls.
        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            this.startAnimation(rotateAnimation);
        }
    }

    private void stopRotation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoRotate) {
            startRotation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoRotate) {
            stopRotation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also runs when an ancestor's visibility changes, so hiding a parent stops the spin
        // too.
        if (autoRotate) {
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                stopRotation();
            } else {
                startRotation();
            }
        }
    }

    @Override
    public void setVisibility(int v) {
        // An unchanged value returns early, so no start or stop is triggered.
        if (getVisibility() == v) {
            return;
        }
        super.setVisibility(v);
        if (autoRotate) {
            if (v == View.GONE || v == View.INVISIBLE) {
                stopRotation();
            } else {
                startRotation();
            }
        }
    }
}
