/*
 * Logs navigation with extra1 "5", then launches the group list for the profile's uid and user
 * name.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.ProfileGroupListFragment;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class UserFragment2$16 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$16(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatisticsLog.PPNAVIGATE.log().setExtra1("5").commit();
        ProfileGroupListFragment.launch(this.fragment.getBaseActivity(), this.fragment.profileModel.uid, this.fragment.profileModel.user_name);
    }
}
