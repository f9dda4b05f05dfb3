/*
 * Opens the name editor for the profile on screen. It does nothing while profileModel is null. The
 * editor starts, for a result under ProfileNameChangeFragment.requestCode, only on the user's own
 * profile.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.ProfileNameChangeFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ProfileInfoFragment$5 implements View.OnClickListener {
    private ProfileInfoFragment       fragment;

    ProfileInfoFragment$5(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    /**
     * 修改名字
     */
    @Override
    public void onClick(View view) {
        if (this.fragment.profileModel != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("uid", this.fragment.profileModel.uid);
            // The name comes from the on-screen nameText rather than from profileModel.user_name,
            // so the editor opens with whatever text the view currently shows.
            bundle.putString("name", this.fragment.nameText.getText().toString());

            if (this.fragment.isMyProfile) {
                bundle.putSerializable("model", this.fragment.profileModel);
                TerminalIAcitvity.startFragmentForResult(fragment.getHostActivity(), ProfileNameChangeFragment.class, bundle,
                        ProfileNameChangeFragment.requestCode);
            }
        }
    }
}
