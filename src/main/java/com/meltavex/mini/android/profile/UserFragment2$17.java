/*
 * Opens the profile_minifeed sub-profile with level 99 when hasRight is true, else 1, without
 * logging first.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$17 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$17(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ProfileSubFragment.startProfile(this.fragment.getBaseActivity(), "profile_minifeed", this.fragment.profileModel.uid, this.fragment.profileModel.user_name, (this.fragment.profileModel.hasRight ? 99 : 1), false, this.fragment.profileModel);
    }
}
