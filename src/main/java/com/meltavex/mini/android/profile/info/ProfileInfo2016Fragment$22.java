/*
 * Opens the interest editor under request code 1285 with type 3, passing the profile model and
 * personal info. Only the type value tells this category apart from the siblings that share the
 * same result code.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ProfileInfo2016Fragment$22 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$22(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", this.fragment.profileModel);
        bundle.putSerializable("personalInfo", this.fragment.personalInfo);
        bundle.putInt("type", 3);
        TerminalIAcitvity.showFragmentForResult(this.fragment.getHostActivity(), EditMyInterestFragment.class, bundle, 1285);
    }
}
