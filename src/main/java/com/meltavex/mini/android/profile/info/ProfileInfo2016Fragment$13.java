/*
 * Shows a single-choice gender dialog on the user's own profile and ignores clicks on any other
 * profile. The two nested listeners handle selection and dismissal: one updates the gender and the
 * other updates the score.
 */
package com.meltavex.mini.android.profile.info;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

class ProfileInfo2016Fragment$13 implements View.OnClickListener {
    final ProfileInfo2016Fragment fragment;

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        if (this.fragment.isMe) {
            CharSequence[] charSequenceArr = new String[]{"男生", "女生"};
            // XOR with 1 turns the stored gender into the checked index, so gender 1 checks item 0
            // and gender 0 checks item 1.
            int i = this.fragment.gender ^ 1;
            AlertDialog.Builder builder;
            // An explicit theme argument is passed only when infoChanged is set.
            if (this.fragment.infoChanged) {
                builder = new AlertDialog.Builder(this.fragment.getHostActivity(), 3);
            } else {
                builder = new AlertDialog.Builder(this.fragment.getHostActivity());
            }
            builder.setOnDismissListener(new ProfileInfo2016Fragment$13$1(this));
            builder.setTitle("性别").setSingleChoiceItems(charSequenceArr, i, new ProfileInfo2016Fragment$13$2(this)).create().show();
        }
    }

    ProfileInfo2016Fragment$13(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }
}
