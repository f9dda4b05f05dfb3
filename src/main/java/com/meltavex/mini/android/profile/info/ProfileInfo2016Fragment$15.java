/*
 * On the user's own profile only, shows the fragment's prebuilt datePickerDialog, which must exist
 * before any click arrives.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class ProfileInfo2016Fragment$15 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$15(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isMe) {
            this.fragment.datePickerDialog.show();
        }
    }
}
