/*
 * Handles a tap on the visitors entry of a profile header. It logs an event chosen by isSelf and
 * then opens ProfileVisitorFragment. For one's own profile it passes the helper's visitorCount and
 * then resets the stored sync state. For another user's profile it first checks canViewVisitors.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.view.View;

import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileVisitorFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;

class Profile2016HeaderWatcherFansVisitorsHelper$3 implements View.OnClickListener {
    private Profile2016HeaderWatcherFansVisitorsHelper helper;

    Profile2016HeaderWatcherFansVisitorsHelper$3(Profile2016HeaderWatcherFansVisitorsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.isSelf) {

            OpLog.forKey("Db").setCategory("Ba").submit();
        } else {

            OpLog.forKey("Da").setCategory("Aa").submit();
        }

        if (helper.isSelf) {
            // The flag is true if any one of these holds: isRedHost, consume level 2 or more, or
            // liveVipState equal to 1. For example, a non-red host at level 1 with liveVipState 0
            // gets false, and the same user at level 2 gets true.
            boolean isVipIconVisible = !(!helper.profileModel.isRedHost && helper.profileModel.consumeLevelModel.level < 2 && helper.profileModel.liveVipState != 1);

            ProfileVisitorFragment.openWithNewVisitor(helper.activity, helper.profileModel, "metb", isVipIconVisible, helper.visitorCount);

            // The reset runs after the fragment is opened and passes false, an empty URL, -1 and
            // 0.
            helper.saveVisitorSyncState(false, "", -1, 0);
        } else {
            boolean isVip = ProfileDataHelper.getInstance().hasStarPrivilege();
            // When permission is missing, no fragment opens and a toast is shown instead.
            if (helper.canViewVisitors()) {
                ProfileVisitorFragment.openWithPermission(helper.activity, helper.profileModel, "prof", isVip);
            } else {
                Methods.showToast("由于对方的隐私设置，您没有权限查看当前用户的访客情况", true);
            }

        }


    }
}
