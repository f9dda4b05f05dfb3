/*
 * Click handler that opens the name-change screen for a result on the user's own profile, passing
 * the profile uid, the name currently displayed and the whole profile model.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.ProfileNameChangeFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ProfileInfo2016Fragment$6 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$6(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.fragment.profileModel == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uid", this.fragment.profileModel.uid);
        // The name is read from the on-screen text view rather than from the model.
        bundle.putString("name", this.fragment.nameTextView.getText().toString());
        // The bundle is built before this check, so on another user's profile the click builds it
        // and then does nothing.
        if (this.fragment.isMe) {
            bundle.putSerializable("model", this.fragment.profileModel);
            TerminalIAcitvity.startFragmentForResult(this.fragment.getHostActivity(), ProfileNameChangeFragment.class, bundle, ProfileNameChangeFragment.requestCode);
        }
    }
}
