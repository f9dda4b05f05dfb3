/*
 * Recomputes the profile completeness score when the gender dialog closes, whether by a selection
 * or a cancel, as long as the fragment has a score helper.
 */
package com.meltavex.mini.android.profile.info;

import android.content.DialogInterface;

class ProfileInfo2016Fragment$13$1 implements DialogInterface.OnDismissListener {
    private ProfileInfo2016Fragment$13 owner;

    ProfileInfo2016Fragment$13$1(ProfileInfo2016Fragment$13 profileInfo2016Fragment$13) {
        this.owner = profileInfo2016Fragment$13;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.owner.fragment.completeScoreHelper != null) {
            this.owner.fragment.completeScoreHelper.updateScore();
        }
    }
}
