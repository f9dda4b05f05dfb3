/*
 * Opens a single-choice gender dialog only when the viewer is editing their own profile; taps on
 * other profiles do nothing.
 */
package com.meltavex.mini.android.profile.info;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

final class ProfileInfoFragment$10 implements View.OnClickListener {
    final ProfileInfoFragment fragment;

    ProfileInfoFragment$10(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onClick(View view) {
        if (this.fragment.isMyProfile) {
            String[] strArr = new String[]{"男", "女"};
            // The row to preselect is found by flipping the low bit of genderValue: a value of 0
            // checks row 1, and a value of 1 checks row 0.
            int i = this.fragment.genderValue ^ 1;
            (this.fragment.hasPendingSave ? new AlertDialog.Builder(this.fragment.getHostActivity(), 3) : new AlertDialog.Builder(this.fragment.getHostActivity())).setTitle("性别").setSingleChoiceItems(strArr, i, new ProfileInfoFragment$10$1(this)).create().show();
        }
    }
}
