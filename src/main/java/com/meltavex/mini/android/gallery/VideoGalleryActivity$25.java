/*
 * Animation update listener for the preview layout. Each frame, it copies the animator's current
 * Integer value into the FrameLayout topMargin.
 */
package com.meltavex.mini.android.gallery;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class VideoGalleryActivity$25 implements ValueAnimator.AnimatorUpdateListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$25(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((FrameLayout.LayoutParams) this.activity.previewLayout.getLayoutParams()).topMargin = ((Integer) animation.getAnimatedValue()).intValue();
        // A layout is requested because editing the existing params object does not trigger one.
        this.activity.previewLayout.requestLayout();
    }
}
