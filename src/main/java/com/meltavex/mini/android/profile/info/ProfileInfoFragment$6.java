/*
 * Handles the certification entry. A loaded profile that is not verified opens the info-submission
 * web page. A verified profile opens ProfileAuthInfoFragment with its uid and authDescription.
 * Nothing happens while profileModel is null.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

// 跳转到认证设置页面点击事件
class ProfileInfoFragment$6 implements View.OnClickListener {
    private ProfileInfoFragment       fragment;

    ProfileInfoFragment$6(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.profileModel != null && !this.fragment.profileModel.isVerified
                && !this.fragment.profileModel.isVerified) {
            InnerWebViewFragment.show(fragment.getHostActivity(), "http://huodong.example/common/player/submitInfo");
        } else if (this.fragment.profileModel != null) {
            // Reached only when profileModel is non-null and isVerified is true.
            Bundle bundle = new Bundle();
            bundle.putLong("uid", this.fragment.profileModel.uid);
            bundle.putString("auth_info", this.fragment.profileModel.authDescription);
            TerminalIAcitvity.startFragment(fragment.getHostActivity(), ProfileAuthInfoFragment.class, bundle);
        }
    }
}
