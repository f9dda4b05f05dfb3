/*
 * "No" button of the delete-friend confirmation dialog. Its onClick body is empty, so choosing it
 * takes no action here.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class ProfileDetailMenuHelper$12 implements View.OnClickListener {
    ProfileDetailMenuHelper$12(ProfileDetailMenuHelper profileDetailMenuHelper) {
    }

    @Override
    public void onClick(View v) {
    }
}
