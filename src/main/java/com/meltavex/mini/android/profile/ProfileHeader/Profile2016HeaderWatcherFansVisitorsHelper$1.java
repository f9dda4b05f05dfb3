/*
 * Handles a tap on the fans entry of a profile header. It logs one of two OpLog events depending
 * on whether the profile is the viewer's own, then opens PageContentFragment with a Bundle built
 * from the helper's profileModel. It reads isSelf, profileModel and activity from the helper it
 * holds and keeps no state of its own.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.friends.PageContentFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class Profile2016HeaderWatcherFansVisitorsHelper$1 implements View.OnClickListener {
    private Profile2016HeaderWatcherFansVisitorsHelper helper;

    Profile2016HeaderWatcherFansVisitorsHelper$1(Profile2016HeaderWatcherFansVisitorsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        // Both this check and the one below read the same isSelf field, so the logged event always
        // matches the way the list is opened.
        if (helper.isSelf) {
            OpLog.forKey("Hf").setCategory("Ac").submit();
        } else {
            OpLog.forKey("Db").setCategory("Db").submit();
        }
        // Another user's list opens in the current activity with fansCount as the count. One's own list
        // opens through TerminalIAcitvity with fansCount and the whole model.
        if (!helper.isSelf) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", helper.profileModel.uid);
            // Only this branch sets isformFans. The own-profile branch omits it and sets from to 2
            // instead.
            bundle.putBoolean("isformFans", true);
            bundle.putInt("mFansCount", helper.profileModel.fansCount);
            helper.activity.pushFragment(PageContentFragment.class, bundle, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 2);
            bundle.putLong("userId", helper.profileModel.uid);
            bundle.putInt("mFansCount", helper.profileModel.fansCount);
            bundle.putSerializable("model", helper.profileModel);
            TerminalIAcitvity.show(helper.activity, PageContentFragment.class, bundle, null);
        }
    }
}
