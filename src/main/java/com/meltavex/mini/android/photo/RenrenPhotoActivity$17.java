/*
 * Runnable that removes the loading bar from layout without animation. The visibility check skips
 * the call when the bar is already GONE.
 */
package com.meltavex.mini.android.photo;

import android.view.View;
import android.view.View;

class RenrenPhotoActivity$17 implements Runnable {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$17(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void run() {
        if (this.activity.loadingBar.getVisibility() != View.GONE) {
            this.activity.loadingBar.setVisibility(View.GONE);
        }
    }
}
