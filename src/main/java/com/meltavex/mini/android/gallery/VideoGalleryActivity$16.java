/*
 * Deferred task that makes the activity's window visible again. It does nothing if the activity is
 * already finishing.
 */
package com.meltavex.mini.android.gallery;

class VideoGalleryActivity$16 implements Runnable {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$16(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity != null && !this.activity.isFinishing()) {
            this.activity.setVisible(true);
        }
    }
}
