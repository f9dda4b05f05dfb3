/*
 * Soft-keyboard listener for the profile info fragment that does work only when the keyboard
 * hides, leaving the other five callbacks empty.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.profile.OnSoftInputWithDifferListener;

class ProfileInfo2016Fragment$3 implements OnSoftInputWithDifferListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$3(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public final void onSoftInputShow() {
    }

    @Override
    public final void onSoftInputHide() {
        // Either helper may be null, so each step is skipped on its own; the pending label is
        // committed before the completion score is recomputed.
        if (this.fragment.personalityLabelManager != null) {
            this.fragment.personalityLabelManager.commitInputLabel();
        }
        if (this.fragment.completeScoreHelper != null) {
            this.fragment.completeScoreHelper.updateScore();
        }
    }

    @Override
    public final void onSoftInputDifferShow() {
    }

    @Override
    public final void onSoftInputDifferHide() {
    }

    @Override
    public final void onSoftInputDifferIncrease() {
    }

    @Override
    public final void onSoftInputDifferDecrease() {
    }
}
