/*
 * Save-mode callback that passes the saved text to insertDraftAt with the position fixed when the
 * listener was built, not the position current when the save fires.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class RenrenPhotoActivity$32 implements MiniPublisherMode.onSaveModeListener {
    private RenrenPhotoActivity activity;
    private int position;

    RenrenPhotoActivity$32(RenrenPhotoActivity renrenPhotoActivity, int position) {
        this.activity = renrenPhotoActivity;
        this.position = position;
    }

    @Override
    public final void onSaveMode(String str) {
        this.activity.insertDraftAt(str, this.position);
    }
}
