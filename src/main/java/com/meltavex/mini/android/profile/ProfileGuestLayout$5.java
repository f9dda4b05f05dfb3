/*
 * Click listener on the honor wall section. It opens HonorWallFragment with guestUid stored under
 * the user_id key.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

class ProfileGuestLayout$5
        implements View.OnClickListener {
    private ProfileGuestLayout guestLayout;

    ProfileGuestLayout$5(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", guestLayout.guestUid);
        HonorWallFragment.launch(guestLayout.mContext, bundle);
    }
}
