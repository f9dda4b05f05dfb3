/*
 * Opens the work-editing screen for a result under request code 2, passing the current profile
 * model under the key "model".
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ProfileInfo2016Fragment$10 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$10(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", this.fragment.profileModel);
        TerminalIAcitvity.showFragmentForResult(this.fragment.getHostActivity(), EditWorkFragment.class, bundle, 2);
    }
}
