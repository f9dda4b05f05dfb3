/*
 * Shows the tip view. It makes the view visible, then slides it down from 30 dp above while fading
 * it in over 350 ms. It also posts VideoGalleryActivity$19$1 on the tip container, which hides the
 * tip 2000 ms later.
 */
package com.meltavex.mini.android.gallery;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class VideoGalleryActivity$19 implements Runnable {
    /**
     * Not private, so the nested VideoGalleryActivity$19$1 can reach the activity through this
     * runnable.
     */
    final VideoGalleryActivity activity;

    VideoGalleryActivity$19(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.tipView.setVisibility(View.VISIBLE);
        PropertyValuesHolder translateYProp = PropertyValuesHolder.ofFloat("translationY", new float[]{(float) Methods.dpToPx(-30), 0.0f});
        PropertyValuesHolder alphaProp = PropertyValuesHolder.ofFloat("alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.activity.tipView, new PropertyValuesHolder[]{translateYProp, alphaProp});
        animator.start();
        animator.setDuration(350);
        this.activity.tipContainer.postDelayed(new VideoGalleryActivity$19$1(this), 2000);
    }
}
