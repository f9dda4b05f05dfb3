/*
 * Dialog callback that passes the tapped row index of the emotion list to the fragment and closes
 * the dialog.
 */
package com.meltavex.mini.android.profile.info;

import android.content.DialogInterface;

final class ProfileInfoFragment$11$1 implements DialogInterface.OnClickListener {
    private ProfileInfoFragment$11 emotionClickListener;

    ProfileInfoFragment$11$1(ProfileInfoFragment$11 profileInfoFragment$11) {
        this.emotionClickListener = profileInfoFragment$11;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index follows the order of EmotionModel.LOVE_TYPE_LABELS.
        this.emotionClickListener.fragment.setEmotionValue(i);
        dialogInterface.dismiss();
    }
}
