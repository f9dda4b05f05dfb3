/*
 * Request host passed with the dialog's APNG download; isActive returns true whatever the dialog's
 * state.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.newnet.IRequestHost;

class ProfileHonorWallDialog$4 implements IRequestHost {
    private ProfileHonorWallDialog dialog;

    ProfileHonorWallDialog$4(ProfileHonorWallDialog profileHonorWallDialog) {
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
