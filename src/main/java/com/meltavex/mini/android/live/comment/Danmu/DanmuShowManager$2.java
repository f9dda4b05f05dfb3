/*
 * Update listener that slides a row horizontally by copying the animator's current integer value
 * into the row's left margin on every animation frame.
 */
package com.meltavex.mini.android.live.comment.Danmu;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

final class DanmuShowManager$2 implements ValueAnimator.AnimatorUpdateListener {
    private DanmuShowManager manager;
    private View view;

    DanmuShowManager$2(DanmuShowManager danmuShowManager, View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.view.getLayoutParams();
        // The animated value is a pixel left margin, so reassigning the layout params each frame
        // makes the row move across the screen.
        layoutParams.leftMargin = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.view.setLayoutParams(layoutParams);
    }
}
