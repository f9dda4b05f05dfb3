/*
 * Runnable posted by RenrenPhotoActivity$41 after a finished download; it hides the activity's
 * hintBar.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class RenrenPhotoActivity$41$1 implements Runnable {
    private RenrenPhotoActivity$41 handler;

    RenrenPhotoActivity$41$1(RenrenPhotoActivity$41 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        this.handler.activity.hintBar.setVisibility(View.GONE);
    }
}
