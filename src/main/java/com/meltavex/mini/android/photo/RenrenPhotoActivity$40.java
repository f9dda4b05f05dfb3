/*
 * Runnable that hides and empties photoImage, resets it, and clears the application's stored
 * bitmap by passing null to setBitmap.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.base.RenrenApplication;
import android.view.View;

class RenrenPhotoActivity$40 implements Runnable {
    private RenrenPhotoActivity activity;
    private RenrenApplication application;

    RenrenPhotoActivity$40(RenrenPhotoActivity renrenPhotoActivity, RenrenApplication renrenApplication) {
        this.activity = renrenPhotoActivity;
        this.application = renrenApplication;
    }

    @Override
    public void run() {
        this.activity.photoImage.setVisibility(View.GONE);
        this.activity.photoImage.setImageDrawable(null);
        this.activity.photoImage.reset();
        // Visibility is set to GONE again after reset, so the view ends up hidden whatever reset
        // changes.
        this.activity.photoImage.setVisibility(View.GONE);
        this.application.setBitmap(null);
    }
}
