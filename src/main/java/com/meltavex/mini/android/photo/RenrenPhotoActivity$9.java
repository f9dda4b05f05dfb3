package com.meltavex.mini.android.photo;

import android.view.View;

/**
 * A tap on the hint bar dismisses it for good, as a key press does while touch is locked.
 */
class RenrenPhotoActivity$9 implements View.OnClickListener {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$9(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        this.activity.isHintShown = true;
    }
}
