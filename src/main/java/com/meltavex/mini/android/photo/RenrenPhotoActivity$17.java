package com.meltavex.mini.android.photo;

/**
 * Hides the loading view without animation. Does nothing if it is already GONE.
 */
class RenrenPhotoActivity$17 implements Runnable {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$17(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void run() {
        if (this.activity.loadingBar.getVisibility() != 8) {
            this.activity.loadingBar.setVisibility(8);
        }
    }
}
