/*
 * Handles the back button on the profile page. On the user's own profile with a pending save, it
 * submits the user info and finishes the host with the changed emotion model. In every other case
 * it simply goes back.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Intent;
import android.view.View;

class ProfileInfoFragment$28 implements View.OnClickListener {
    private ProfileInfoFragment       fragment;

    ProfileInfoFragment$28(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    /**
     * 保存个人信息并退出
     */
    @Override
    public void onClick(View view) {
        // 个人主页点击返回时，将修改后的情绪更改返回
        if (this.fragment.isMyProfile && this.fragment.hasPendingSave) {
            fragment.submitUserInfo();
            Intent intent = new Intent();
            intent.putExtra("emotionModel", fragment.emotionModel);
            // -1 equals Activity.RESULT_OK, so the caller gets a success result and can read the
            // updated emotion from the "emotionModel" extra.
            this.fragment.getHostActivity().finishWithResult(-1, intent);
        } else {
            this.fragment.getHostActivity().goBack();
        }
    }
}
