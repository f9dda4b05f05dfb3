/*
 * Hands the tapped index, a position in LOVE_TYPE_LABELS, to the fragment, then closes the dialog
 * so its dismiss listener refreshes the score.
 */
package com.meltavex.mini.android.profile.info;

import android.content.DialogInterface;

class ProfileInfo2016Fragment$14$2 implements DialogInterface.OnClickListener {
    private ProfileInfo2016Fragment$14 owner;

    ProfileInfo2016Fragment$14$2(ProfileInfo2016Fragment$14 profileInfo2016Fragment$14) {
        this.owner = profileInfo2016Fragment$14;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.fragment.onEmotionSelected(i);
        dialogInterface.dismiss();
    }
}
