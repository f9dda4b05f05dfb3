/*
 * Toggles playback when the video view is clicked. Pausing shows the play icon, and starting hides
 * it again.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

class VideoGalleryActivity$3 implements View.OnClickListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$3(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.videoView.isPlaying()) {
            this.activity.videoView.pause();
            this.activity.playIcon.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.playIcon.setVisibility(View.GONE);
        this.activity.videoView.start();
    }
}
