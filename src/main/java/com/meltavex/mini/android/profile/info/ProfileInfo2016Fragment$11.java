/*
 * Opens the school-editing screen for a result under request code 3, passing the profile model and
 * the fragment's school info, which the work editor is not given.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ProfileInfo2016Fragment$11 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$11(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", this.fragment.profileModel);
        bundle.putSerializable("schoolInfo", this.fragment.schoolInfo);
        TerminalIAcitvity.showFragmentForResult(this.fragment.getHostActivity(), EditSchoolFragment.class, bundle, 3);
    }
}
