/*
 * Dialog callback that hands the chosen gender row index to the fragment and closes the dialog.
 */
package com.meltavex.mini.android.profile.info;

import android.content.DialogInterface;

final class ProfileInfoFragment$10$1 implements DialogInterface.OnClickListener {
    private ProfileInfoFragment$10 genderClickListener;

    ProfileInfoFragment$10$1(ProfileInfoFragment$10 profileInfoFragment$10) {
        this.genderClickListener = profileInfoFragment$10;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // i is the position of the tapped row in the two-item gender list.
        this.genderClickListener.fragment.setGenderValue(i);
        dialogInterface.dismiss();
    }
}
