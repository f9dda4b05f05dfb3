/*
 * Click handler for a whole rank row. A gift with no supporter records logs an operation event and
 * then opens the user's own gifts when logged in, or shows the visitor login popup at the bottom
 * of the window otherwise. A gift with records opens its detail page by id and name.
 */
package com.meltavex.mini.android.discover;

import android.view.Gravity;
import android.view.View;

import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.reward.MyGiftFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class DiscoverGiftStarRankAdapter$1 implements View.OnClickListener {
    private DiscoverGiftStarRankAdapter adapter;
    private DiscoverGiftStarInfo info;

    DiscoverGiftStarRankAdapter$1(DiscoverGiftStarRankAdapter discoverGiftStarRankAdapter, DiscoverGiftStarInfo info) {
        this.adapter = discoverGiftStarRankAdapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Covers both a null list and the empty list that fromJson leaves when no record parses.
        if (this.info.statRecords == null || this.info.statRecords.size() == 0) {
            OpLog.forKey("Bv").withSubKey("Ab").submit();
            if (SettingManager.getInstance().isLogin()) {
                this.adapter.activity.startFragment(MyGiftFragment.class, null, null);
                return;
            }
            new VisitorUnLoginPW(this.adapter.activity, Variables.screenWidthForPortrait, -2, 1, 0, "other").showAtLocation(v, Gravity.BOTTOM, 0, 0);
            return;
        }
        DiscoverGiftStarDetailFragment.launch(this.adapter.activity, this.info.giftId, this.info.name, 0);
    }
}
