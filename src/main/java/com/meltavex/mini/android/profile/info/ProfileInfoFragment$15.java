/*
 * Opens the relation list for the displayed profile's uid; unlike the edit listeners, it works on
 * any profile and not just the viewer's own.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

import com.meltavex.mini.android.friends.MyRelationListFragment;

final class ProfileInfoFragment$15 implements View.OnClickListener {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$15(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        MyRelationListFragment.startWithUid(this.fragment.getHostActivity(), this.fragment.profileModel.uid);
    }
}
