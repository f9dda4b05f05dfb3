/*
 * End listener for the animation that shows the preview. When the animation ends, it scrolls the
 * grid to the chosen item and starts the video.
 */
package com.meltavex.mini.android.gallery;

import android.animation.Animator;

class VideoGalleryActivity$24 implements Animator.AnimatorListener {
    private VideoGalleryActivity activity;
    private int position;

    VideoGalleryActivity$24(VideoGalleryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If previewPosition was set to -1 while the animation ran, the scroll and playback are
        // skipped.
        if (this.activity.previewPosition != -1) {
            this.activity.gridView.smoothScrollToPosition(this.position);
            this.activity.videoView.start();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
