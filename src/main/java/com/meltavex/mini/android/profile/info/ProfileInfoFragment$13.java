/*
 * Opens birthPickerDialog on tap only when the profile is the viewer's own; on any other profile
 * the click is ignored.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

final class ProfileInfoFragment$13 implements View.OnClickListener {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$13(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.isMyProfile) {
            this.fragment.birthPickerDialog.show();
        }
    }
}
