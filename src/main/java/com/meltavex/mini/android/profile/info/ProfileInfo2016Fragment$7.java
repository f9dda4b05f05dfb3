/*
 * Click handler for the profile's verification entry. A verified profile opens the
 * authentication-info screen with its uid and description, and any other profile opens an in-app
 * web page instead.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

class ProfileInfo2016Fragment$7 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$7(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With no profile loaded, the click is ignored, since the verification check reads the
        // model.
        if (this.fragment.profileModel == null) {
            return;
        }
        if (this.fragment.profileModel.isVerified || this.fragment.profileModel.isVerified) {
            Bundle bundle = new Bundle();
            bundle.putLong("uid", this.fragment.profileModel.uid);
            bundle.putString("auth_info", this.fragment.profileModel.authDescription);
            TerminalIAcitvity.startFragment(this.fragment.getHostActivity(), ProfileAuthInfoFragment.class, bundle);
            // Returning here keeps a verified profile from also opening the web page below.
            return;
        }
        InnerWebViewFragment.show(this.fragment.getHostActivity(), "http://activity.example/common/player/submitInfo");
    }
}
