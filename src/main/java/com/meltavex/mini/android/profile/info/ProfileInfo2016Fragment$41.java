/*
 * Back-button handler. For another user's profile, or the own profile with no changes, it just
 * goes back. Otherwise it calls submitUserInfo, then finishes the host activity with result -1
 * (Activity.RESULT_OK), carrying emotionModel under "emotionModel".
 */
package com.meltavex.mini.android.profile.info;

import android.content.Intent;
import android.view.View;

class ProfileInfo2016Fragment$41 implements View.OnClickListener {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$41(ProfileInfo2016Fragment profileInfo2016Fragment) {
        this.fragment = profileInfo2016Fragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.isMe || !this.fragment.infoChanged) {
            this.fragment.getHostActivity().goBack();
        } else {
            this.fragment.submitUserInfo();
            Intent intent = new Intent();
            intent.putExtra("emotionModel", this.fragment.emotionModel);
            this.fragment.getHostActivity().finishWithResult(-1, intent);
        }
    }
}
