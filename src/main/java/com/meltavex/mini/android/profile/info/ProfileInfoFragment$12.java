/*
 * Opens the fragment's datePicker on tap, but only when the profile shown is the viewer's own; on
 * other profiles the tap is ignored.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

final class ProfileInfoFragment$12 implements View.OnClickListener {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$12(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.isMyProfile) {
            this.fragment.datePicker.show();
        }
    }
}
