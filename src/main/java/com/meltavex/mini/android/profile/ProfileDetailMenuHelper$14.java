/*
 * "No" button of the add-to-blacklist confirmation dialog. Its onClick body is empty.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileDetailMenuHelper$14 implements View.OnClickListener {
    ProfileDetailMenuHelper$14(ProfileDetailMenuHelper profileDetailMenuHelper) {
    }

    @Override
    public void onClick(View v) {
    }
}
