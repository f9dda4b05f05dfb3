/*
 * Opens the relation list for the uid of the displayed profile for any viewer. Unlike the edit
 * listeners it does not check isMe, but it needs profileModel to be loaded.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

import com.meltavex.mini.android.friends.MyRelationListFragment;

class ProfileInfo2016Fragment$19 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$19(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onClick(View view) {
        MyRelationListFragment.startWithUid(this.fragment.getHostActivity(), this.fragment.profileModel.uid);
    }
}
