/*
 * Waits until the main thread's message queue is idle, then starts the photo service and loads the
 * gallery items.
 */
package com.meltavex.mini.android.gallery;

import android.os.MessageQueue;

import com.meltavex.mini.android.photo.RenrenPhotoService;

class LoadIdleHandler implements MessageQueue.IdleHandler {
    private GalleryActivity activity;

    LoadIdleHandler(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        RenrenPhotoService.startPhotoService(activity);
        activity.loadGalleryItems();
        // Returning false removes this handler after one run, so the service start and the load
        // happen once per registration.
        return false;
    }

}
