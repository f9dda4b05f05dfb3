/*
 * Passes the tapped item's index in the gender list straight to the fragment, then closes the
 * dialog, which also triggers the dismiss listener's score update.
 */
package com.meltavex.mini.android.profile.info;

import android.content.DialogInterface;

class ProfileInfo2016Fragment$13$2 implements DialogInterface.OnClickListener {
    private ProfileInfo2016Fragment$13 owner;

    ProfileInfo2016Fragment$13$2(ProfileInfo2016Fragment$13 profileInfo2016Fragment$13) {
        this.owner = profileInfo2016Fragment$13;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.fragment.onGenderSelected(i);
        dialogInterface.dismiss();
    }
}
