/*
 * Click listener for the close button: it closes the owning dialog through dismissSafely, so
 * closing works from any thread.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileHonorWallDialog$1 implements View.OnClickListener {
    private ProfileHonorWallDialog dialog;

    ProfileHonorWallDialog$1(ProfileHonorWallDialog profileHonorWallDialog) {
        this.dialog = profileHonorWallDialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismissSafely();
    }
}
