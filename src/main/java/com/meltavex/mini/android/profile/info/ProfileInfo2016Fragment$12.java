/*
 * Opens the appearance editor under request code 64, passing the model, its uid and its haunt
 * string. It does this only when a profile model is loaded and the profile is the user's own.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ProfileInfo2016Fragment$12 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$12(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onClick(View view) {
        // A null model means the profile has not been loaded yet, so the click does nothing.
        if (this.fragment.profileModel != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", this.fragment.profileModel);
            bundle.putLong("uid", this.fragment.profileModel.uid);
            bundle.putString("haunt", this.fragment.profileModel.haunt);
            // The bundle is built before this check, so on another user's profile it is built and
            // then dropped.
            if (this.fragment.isMe) {
                TerminalIAcitvity.showFragmentForResult(this.fragment.getHostActivity(), EditAppearFragment.class, bundle, 64);
            }
        }
    }
}
