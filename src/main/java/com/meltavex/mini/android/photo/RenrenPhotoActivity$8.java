package com.meltavex.mini.android.photo;

import android.view.View;

/**
 * The back icon of the viewer: leaves the way the back key does.
 */
class RenrenPhotoActivity$8 implements View.OnClickListener {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$8(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressedInternal();
    }
}
