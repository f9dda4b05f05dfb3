/*
 * Runnable that closes the activity by calling finish, so a close can be posted to a handler or
 * view.
 */
package com.meltavex.mini.android.photo;

class RenrenPhotoActivity$16 implements Runnable {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$16(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
