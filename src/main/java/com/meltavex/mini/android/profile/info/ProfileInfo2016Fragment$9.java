/*
 * Click handler that opens the signature editor for a result on the user's own profile, passing
 * the profile uid and the current signature text.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.ProfileSignatureEditFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ProfileInfo2016Fragment$9 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$9(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.fragment.profileModel == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uid", this.fragment.profileModel.uid);
        bundle.putString("textsig", this.fragment.signatureInfo.content);
        if (this.fragment.isMe) {
            // The edited result comes back under request code 722, unlike the name editor, which
            // uses the code defined by ProfileNameChangeFragment.
            TerminalIAcitvity.startFragmentForResult(this.fragment.getHostActivity(), ProfileSignatureEditFragment.class, bundle, 722);
        }
    }
}
