/*
 * Click handler for one supporter avatar in a rank row: a logged-in user gets that supporter's
 * profile, and a visitor gets the login popup at the bottom of the window.
 */
package com.meltavex.mini.android.discover;

import android.view.Gravity;
import android.view.View;

import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

class DiscoverGiftStarRankAdapter$2 implements View.OnClickListener {
    private DiscoverGiftStarRankAdapter adapter;
    /**
     * The record is fixed when bindItem creates the listener, so a recycled row gets a new handler
     * with its current supporter.
     */
    private GiftLovestStatRecordInfo recordInfo;

    DiscoverGiftStarRankAdapter$2(DiscoverGiftStarRankAdapter discoverGiftStarRankAdapter, GiftLovestStatRecordInfo statInfo) {
        this.adapter = discoverGiftStarRankAdapter;
        this.recordInfo = statInfo;
    }

    @Override
    public void onClick(View v) {
        if (SettingManager.getInstance().isLogin()) {
            this.adapter.openUserProfile(this.recordInfo.userId, this.recordInfo.userName);
            return;
        }
        new VisitorUnLoginPW(this.adapter.activity, Variables.screenWidthForPortrait, -2, 1, 0, "other").showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
