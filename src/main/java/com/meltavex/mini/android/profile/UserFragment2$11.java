/*
 * Opens the full-screen signature screen for the profile's uid and signature text, but only while
 * the signature view is visible; otherwise the click does nothing.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

class UserFragment2$11 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$11(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.signatureText.getVisibility() == View.VISIBLE) {
            Long uid = this.fragment.profileModel.uid;
            String content = this.fragment.signatureInfo.content;
            SignatureFullScreenActivity.start(this.fragment.activity, uid, content);
        }
    }
}
