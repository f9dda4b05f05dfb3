package com.meltavex.mini.android.video.edit;

/**
 * Background task that writes thumbnail files via generateThumbnails.
 */
class VideoTimeCropManager$1 implements Runnable {
    private VideoTimeCropManager manager;

    VideoTimeCropManager$1(VideoTimeCropManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.generateThumbnails();
    }
}
