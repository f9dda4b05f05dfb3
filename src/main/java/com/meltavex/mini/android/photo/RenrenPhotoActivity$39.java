/*
 * Runnable whose only work is calling hideControls on the activity when it runs.
 */
package com.meltavex.mini.android.photo;

class RenrenPhotoActivity$39 implements Runnable {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$39(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void run() {
        this.activity.hideControls();
    }
}
