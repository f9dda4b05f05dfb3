/*
 * Request host for the background APNG download; isActive unconditionally returns true.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.newnet.IRequestHost;

class ProfileHonorWallDialog$5$2 implements IRequestHost {
    private ProfileHonorWallDialog$5 task;

    ProfileHonorWallDialog$5$2(ProfileHonorWallDialog$5 task) {
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
