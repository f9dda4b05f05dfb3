/*
 * Animation update listener for the preview layout. Each frame, it writes the animator's current
 * Integer value into the layout's FrameLayout topMargin.
 */
package com.meltavex.mini.android.gallery;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class VideoGalleryActivity$23 implements ValueAnimator.AnimatorUpdateListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$23(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((FrameLayout.LayoutParams) this.activity.previewLayout.getLayoutParams()).topMargin = ((Integer) animation.getAnimatedValue()).intValue();
        // Changing the params object in place does not relayout by itself, so a layout is
        // requested each frame.
        this.activity.previewLayout.requestLayout();
    }
}
