/*
 * End listener for the animation that hides the preview. It pauses the video only after the layout
 * has finished moving, so playback runs on while the preview slides away.
 */
package com.meltavex.mini.android.gallery;

import android.animation.Animator;

class VideoGalleryActivity$26 implements Animator.AnimatorListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$26(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.videoView.pause();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
