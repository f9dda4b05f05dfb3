/*
 * Second step of the rank-up banner. It pulses the gift image and flips the banner's labels from
 * the old rank to the new one.
 */
package com.meltavex.mini.android.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ViewFlipper;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class BaseLiveRoomFragment$124 implements Runnable {
    private AutoAttachRecyclingImageView imageView;
    private ViewFlipper viewFlipper;

    BaseLiveRoomFragment$124(BaseLiveRoomFragment baseLiveRoomFragment, AutoAttachRecyclingImageView imageView, ViewFlipper viewFlipper) {
        this.imageView = imageView;
        this.viewFlipper = viewFlipper;
    }

    @Override
    public void run() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes scale 1.0 → 1.2 → 1.0 together, so the image swells and settles back over 1000
        // ms.
        animatorSet.playTogether(ObjectAnimator.ofFloat(this.imageView, "scaleY", new float[]{1.0f, 1.2f, 1.0f}), ObjectAnimator.ofFloat(this.imageView, "scaleX", new float[]{1.0f, 1.2f, 1.0f}));
        animatorSet.setDuration(1000);
        animatorSet.start();
        // The flipper holds the old-rank label and then the new-rank label, so this flip shows the
        // new rank.
        this.viewFlipper.showNext();
    }
}
