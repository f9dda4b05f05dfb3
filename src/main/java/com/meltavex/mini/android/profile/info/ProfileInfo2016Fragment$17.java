/*
 * On the user's own profile only, shows the fragment's prebuilt homeCityDialog, which must exist
 * before any click arrives.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class ProfileInfo2016Fragment$17 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$17(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isMe) {
            this.fragment.homeCityDialog.show();
        }
    }
}
