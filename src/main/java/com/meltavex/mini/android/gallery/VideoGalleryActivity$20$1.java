/*
 * Listener on the tip's dismiss animation. When the animation ends it sets the tip to GONE, so the
 * faded, shifted view no longer takes layout space or receives touches. The other callbacks do
 * nothing.
 */
package com.meltavex.mini.android.gallery;

import android.animation.Animator;
import android.view.View;

class VideoGalleryActivity$20$1 implements Animator.AnimatorListener {
    private VideoGalleryActivity$20 holder;

    VideoGalleryActivity$20$1(VideoGalleryActivity$20 holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.holder.activity.tipView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
