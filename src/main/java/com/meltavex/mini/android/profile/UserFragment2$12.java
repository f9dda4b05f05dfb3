/*
 * Logs a navigation event with extra1 "1", then opens the profile info screen with the profile's
 * uid, head image URL and user name and the fragment's emotionModel.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.profile.info.ProfileInfoFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class UserFragment2$12 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$12(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatisticsLog.PPNAVIGATE.log().setExtra1("1").commit();
        ProfileInfoFragment.startProfileActivity(this.fragment.getBaseActivity(), this.fragment.profileModel.uid, this.fragment.profileModel.headUrl, this.fragment.profileModel.user_name, this.fragment.emotionModel);
    }
}
