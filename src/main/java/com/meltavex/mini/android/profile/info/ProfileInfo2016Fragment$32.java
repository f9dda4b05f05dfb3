/*
 * Click listener that forwards every click to fragment.watchHelper.handleWatchClick(), ignoring
 * which view was clicked.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

class ProfileInfo2016Fragment$32 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$32(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.watchHelper.handleWatchClick();
    }
}
