/*
 * Runs when the main message queue goes idle. It starts the photo service and then the activity's
 * deferred setup.
 */
package com.meltavex.mini.android.gallery;

import android.os.MessageQueue;

import com.meltavex.mini.android.photo.RenrenPhotoService;

class VideoGalleryActivity$6 implements MessageQueue.IdleHandler {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$6(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        RenrenPhotoService.startPhotoService(this.activity);
        this.activity.initAfterIdle();
        // Returning false removes this handler, so the work runs only once.
        return false;
    }
}
