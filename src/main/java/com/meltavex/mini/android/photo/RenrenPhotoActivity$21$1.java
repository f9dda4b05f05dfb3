/*
 * Runnable that sets the activity's hint bar to GONE, which takes it out of layout rather than
 * only making it invisible.
 */
package com.meltavex.mini.android.photo;

import android.view.View;

class RenrenPhotoActivity$21$1 implements Runnable {
    private RenrenPhotoActivity$21 owner;

    RenrenPhotoActivity$21$1(RenrenPhotoActivity$21 renrenPhotoActivity$21) {
        this.owner = renrenPhotoActivity$21;
    }

    @Override
    public void run() {
        this.owner.activity.hintBar.setVisibility(View.GONE);
    }
}
