/*
 * Opens the signature editor for the user's own profile. It passes the uid and the current
 * signature text and starts the editor for a result under request code 722.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.profile.ProfileSignatureEditFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class ProfileInfoFragment$7 implements View.OnClickListener {
    private ProfileInfoFragment       fragment;

    ProfileInfoFragment$7(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    // 跳转到编辑签名页面点击事件
    @Override
    public void onClick(View view) {
        if (this.fragment.profileModel != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("uid", this.fragment.profileModel.uid);
            // signatureInfo must already be set whenever profileModel is, or this line throws
            // NullPointerException.
            bundle.putString("textsig", this.fragment.signatureInfo.content);
            if (this.fragment.isMyProfile) {
                TerminalIAcitvity.startFragmentForResult(fragment.getHostActivity(), ProfileSignatureEditFragment.class, bundle,
                        722);
            }
        }
    }
}
