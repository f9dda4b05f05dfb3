/*
 * ImageView that spins endlessly about its centre while auto-running is on; setAutoRunning(true)
 * cancels any running spin and starts a new one, setAutoRunning(false) cancels it, and detaching
 * from the window clears it.
 */
package com.meltavex.mini.android.live.giftanim.allGiftFileController;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class AutoRotateImageView extends ImageView {

    private static final String TAG = AutoRotateImageView.class.getSimpleName();

    /**
     * Last animation started, kept so it can be cancelled before a new one begins or when running
     * is turned off.
     */
    RotateAnimation rotateAnimation;
    // 自动旋转
    private boolean autoRunning = true;

    public AutoRotateImageView(Context context) {
        super(context);
    }

    public AutoRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRotateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the endless rotation when the view leaves the window.
        clearAnimation();
    }

    public void setAutoRunning(boolean running) {
        autoRunning = running;
        if (autoRunning) {
            if (rotateAnimation != null) {
                // Cancels the previous spin first so two rotations never stack.
                rotateAnimation.cancel();
                clearAnimation();
            }
            // Posted to the view's queue so the size is read after a pending layout; the flag is
            // checked again because setAutoRunning(false) may have come in between.
            post(new Runnable() {
                @Override
                public void run() {
                    if (!autoRunning) {
                        return;
                    }
                    // 下载中转动动画
                    int w = AutoRotateImageView.this.getWidth();
                    int h = AutoRotateImageView.this.getHeight();
                    // The pivot is half the width and height in pixels, so a 120x80 view turns
                    // about (60, 40), once per 1000 ms, repeating forever.
                    rotateAnimation = new RotateAnimation(0, 360, w >> 1, h >> 1);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setDuration(1000);
                    startAnimation(rotateAnimation);
                }
            });
        } else {
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
                clearAnimation();
            }
        }
    }

}
