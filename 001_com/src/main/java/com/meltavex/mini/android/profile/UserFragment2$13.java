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
        // Logs navigation code "3", then opens the "profile_minifeed" sub-page. $17 opens the same
        // page without logging.
        StatisticsLog.PPNAVIGATE.log().ps("3").commit();
        ProfileSubFragment.startProfile(this.fragment.getBaseActivity(), "profile_minifeed", this.fragment.mModel.uid, this.fragment.mModel.user_name, this.fragment.mModel.feedType, false, this.fragment.mModel);
    }
}
