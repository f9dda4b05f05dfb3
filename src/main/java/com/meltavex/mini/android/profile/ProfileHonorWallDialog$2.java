/*
 * Animation-end listener attached to each APNG drawable the dialog starts; reaching the end of the
 * animation triggers no action.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.view.apng.ApngDrawable$AnimationListener;

class ProfileHonorWallDialog$2 implements ApngDrawable$AnimationListener {
    private ProfileHonorWallDialog dialog;

    ProfileHonorWallDialog$2(ProfileHonorWallDialog profileHonorWallDialog) {
    }

    @Override
    public final void onAnimationEnd() {
    }
}
