/*
 * Handles a tap on the follow entry of a profile header. It logs an OpLog event chosen by isSelf,
 * then opens PageContentFragment for the profile's uid, either pushed onto the helper's activity
 * or shown through TerminalIAcitvity. All data comes from the helper's profileModel, and the
 * listener keeps no state beyond the helper reference.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.friends.PageContentFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

class Profile2016HeaderWatcherFansVisitorsHelper$2 implements View.OnClickListener {
    private Profile2016HeaderWatcherFansVisitorsHelper helper;

    Profile2016HeaderWatcherFansVisitorsHelper$2(Profile2016HeaderWatcherFansVisitorsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.isSelf) {
            OpLog.forKey("Hf").setCategory("Ab").submit();
        } else {
            OpLog.forKey("Db").setCategory("Cb").submit();
        }
        // Both branches pass from=1. Another user's list opens in the current activity with followCount
        // and isFromProfileFlow. One's own list uses TerminalIAcitvity with followCount too.
        if (!helper.isSelf) {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 1);
            bundle.putLong("userId", helper.profileModel.uid);
            // The key is named mFansCount but carries followCount here. The fragment therefore
            // gets the follow total under the same key that the fans listener uses for fansCount.
            bundle.putInt("mFansCount", helper.profileModel.followCount);
            bundle.putBoolean("isFromProfileFlow", true);
            helper.activity.pushFragment(PageContentFragment.class, bundle, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 1);
            bundle.putLong("userId", helper.profileModel.uid);
            // This branch sends no isFromProfileFlow flag, unlike the other-user branch.
            bundle.putInt("mFansCount", helper.profileModel.followCount);
            TerminalIAcitvity.show(helper.activity, PageContentFragment.class, bundle, null);
        }
    }
}
