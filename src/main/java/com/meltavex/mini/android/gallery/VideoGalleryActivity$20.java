/*
 * Hides the tip, reversing VideoGalleryActivity$19: the view slides up 30 dp while fading from
 * opaque to transparent over 350 ms. VideoGalleryActivity$20$1 then sets it to GONE once the
 * animation ends.
 */
package com.meltavex.mini.android.gallery;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import com.meltavex.mini.android.utils.Methods;

class VideoGalleryActivity$20 implements Runnable {
    /**
     * Not private, so VideoGalleryActivity$20$1 can reach the tip view through this runnable.
     */
    final VideoGalleryActivity activity;

    VideoGalleryActivity$20(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PropertyValuesHolder translateYProp = PropertyValuesHolder.ofFloat("translationY", new float[]{0.0f, (float) Methods.dpToPx(-30)});
        PropertyValuesHolder alphaProp = PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator dismissAnimator = ObjectAnimator.ofPropertyValuesHolder(this.activity.tipView, new PropertyValuesHolder[]{translateYProp, alphaProp});
        dismissAnimator.start();
        dismissAnimator.setDuration(350);
        dismissAnimator.addListener(new VideoGalleryActivity$20$1(this));
    }
}
