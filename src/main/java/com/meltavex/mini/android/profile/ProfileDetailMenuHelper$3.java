/*
 * Cancel button of the block-feed dialog. Its onClick body is empty, so nothing is blocked.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileDetailMenuHelper$3 implements View.OnClickListener {
    ProfileDetailMenuHelper$3(ProfileDetailMenuHelper profileDetailMenuHelper) {
    }

    @Override
    public void onClick(View v) {
    }
}
