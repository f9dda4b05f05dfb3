/*
 * Click handler for a row's follow button, which getView attaches only when the row's status is
 * NO_WATCH. When the user is logged in, it checks the adapter's shared lastClickTime, then asks
 * RelationUtils.watchUser to follow the row's user and passes a callback that updates the info and
 * button on success. When the user is not logged in, it shows the visitor login popup instead.
 * Because lastClickTime belongs to the adapter, a quick tap on another row's follow button is
 * dropped too.
 */
package com.meltavex.mini.android.discover;

import android.view.View;

import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

class DiscoverGiftStarDetailRankAdapter$3
implements View.OnClickListener {
    final DiscoverGiftStarDetailInfo info;
    final DiscoverGiftStarDetailRankAdapter$DiscoverGiftStarDetailHolder holder;
    final DiscoverGiftStarDetailRankAdapter adapter;

    DiscoverGiftStarDetailRankAdapter$3(DiscoverGiftStarDetailRankAdapter adapter, DiscoverGiftStarDetailInfo info, DiscoverGiftStarDetailRankAdapter$DiscoverGiftStarDetailHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (SettingManager.getInstance().isLogin()) {
            // A single-element page tag array is handed to watchUser alongside the callback.
            String[] fromPages = new String[]{"3G_ANDROID_FAVORITEGIFTDETAIL"};
            long currentTime = System.currentTimeMillis();
            // ignore clicks that follow the previous one within 600 ms
            if (currentTime - this.adapter.lastClickTime < 600) {
                // A rejected tap still moves the timestamp forward. For example, taps at 0, 300,
                // 700 and 1400 ms: 0 is accepted, 300 and 700 are rejected (gaps 300 and 400), and
                // 1400 is accepted (gap 700).
                this.adapter.lastClickTime = currentTime;
            } else {
                this.adapter.lastClickTime = currentTime;
                RelationUtils.watchUser(this.adapter.activity, this.info.userId, false, new DiscoverGiftStarDetailRankAdapter$3$1(this), fromPages);
            }
        } else {
            new VisitorUnLoginPW(this.adapter.activity, Variables.screenWidthForPortrait, -2, 1, 0, "other").showAtLocation(view, 80, 0, 0);
        }
    }
}
