/*
 * Click listener for one gender option, built with a gender code and its label. On click it writes
 * the code to fragment.gender and the label to genderTextView. profileModel.gender is set from
 * that field only when the info submit succeeds.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class ProfileInfo2016Fragment$38 implements View.OnClickListener {
    private int gender;
    private ProfileInfo2016Fragment fragment;
    private String text;

    ProfileInfo2016Fragment$38(ProfileInfo2016Fragment profileInfo2016Fragment, int i, String str) {
        this.fragment = profileInfo2016Fragment;
        this.gender = i;
        this.text = str;
    }

    @Override
    public void onClick(View view) {
        this.fragment.gender = this.gender;
        this.fragment.genderTextView.setText(this.text);
    }
}
