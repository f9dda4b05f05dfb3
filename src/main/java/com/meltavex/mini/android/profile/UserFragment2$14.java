/*
 * Logs navigation with extra1 "4", then opens the album pager for the profile's uid and user name.
 * Both values are read from profileModel at click time, so the pager matches whichever profile is
 * bound at that moment.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class UserFragment2$14 implements View.OnClickListener {
    private UserFragment2 fragment;

    UserFragment2$14(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatisticsLog.PPNAVIGATE.log().setExtra1("4").commit();
        Bundle bundle = new Bundle();
        bundle.putLong("uid", this.fragment.profileModel.uid);
        bundle.putString("name", this.fragment.profileModel.user_name);
        ProfileNewAlbumPagerFragment.start(this.fragment.getBaseActivity(), this.fragment.profileModel.uid, this.fragment.profileModel.user_name);
    }
}
