/*
 * Makes the preview loop: when playback finishes, it reloads the first selected video's path into
 * the activity's video view and starts it again.
 */
package com.meltavex.mini.android.gallery;

import android.media.MediaPlayer;

class VideoGalleryActivity$1 implements MediaPlayer.OnCompletionListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$1(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The size check keeps get(0) from failing when the selection was cleared during playback.
        if (this.activity.selectedVideos.size() > 0) {
            this.activity.videoView.setVideoPath(this.activity.selectedVideos.get(0).getPath());
            this.activity.videoView.start();
        }
    }
}
