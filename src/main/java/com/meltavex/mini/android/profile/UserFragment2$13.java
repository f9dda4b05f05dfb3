/*
 * Logs navigation with extra1 "3", then opens the profile_minifeed sub-profile; the level argument
 * is 99 when profileModel.hasRight is true and 1 otherwise.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class UserFragment2$13 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$13(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatisticsLog.PPNAVIGATE.log().setExtra1("3").commit();
        ProfileSubFragment.startProfile(this.fragment.getBaseActivity(), "profile_minifeed", this.fragment.profileModel.uid, this.fragment.profileModel.user_name, (this.fragment.profileModel.hasRight ? 99 : 1), false, this.fragment.profileModel);
    }
}
