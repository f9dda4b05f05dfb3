/*
 * Click handler attached to a whole row in getView; it captures that row's info. For a logged-in
 * user it submits the "Hc" operation log with source "ONLINESTAR" and opens the profile of the
 * row's user. Otherwise it shows the visitor login popup anchored to the clicked view.
 */
package com.meltavex.mini.android.discover;

import android.view.View;

import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class DiscoverGiftStarDetailRankAdapter$2
implements View.OnClickListener {
    private DiscoverGiftStarDetailInfo info;
    private DiscoverGiftStarDetailRankAdapter adapter;

    DiscoverGiftStarDetailRankAdapter$2(DiscoverGiftStarDetailRankAdapter adapter, DiscoverGiftStarDetailInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (SettingManager.getInstance().isLogin()) {
            OpLog.forKey("Hc").setSource("ONLINESTAR").submit();
            // Both the user id and the user name come from the info captured at bind time, so a
            // recycled row opens the profile it currently shows.
            UserFragment2.startProfile(this.adapter.activity, this.info.userId, this.info.userName, null, null);
        } else {
            new VisitorUnLoginPW(this.adapter.activity, Variables.screenWidthForPortrait, -2, 1, 0, "other").showAtLocation(view, 80, 0, 0);
        }
    }
}
