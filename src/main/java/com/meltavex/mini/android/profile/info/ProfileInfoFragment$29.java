/*
 * Shares the profile card. It passes the profile's head image URL, uid, name, summary text and the
 * fragment's share handler to shareCard, tagged as coming from the profile share card. Then it
 * submits an op-log event under key "Zn", with category "Ea" on the user's own profile and "Eb"
 * otherwise.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

// 分享个人名片按钮的点击事件
class ProfileInfoFragment$29 implements View.OnClickListener {
    private ProfileInfoFragment       fragment;

    ProfileInfoFragment$29(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public void onClick(View view) {
        ProfileInfoFragment.shareCard(this.fragment.profileModel.headUrl, this.fragment.profileModel.uid,
                this.fragment.profileModel.user_name, this.fragment.getSummaryText(), fragment.profileHandler,
                "is_from_profile_share_card");
        if (this.fragment.isMyProfile) {
            OpLog.forKey("Zn").setCategory("Ea").submit();
        } else {
            OpLog.forKey("Zn").setCategory("Eb").submit();
        }
    }
}
