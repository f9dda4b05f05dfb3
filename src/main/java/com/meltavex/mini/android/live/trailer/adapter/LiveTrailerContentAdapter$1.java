/*
 * Handles a tap on a trailer row's cover image. A visitor who is not logged in gets a login popup
 * anchored to the tapped view. For a logged-in user whose tap is not flagged by
 * TokenMoneyUtil.isRapidClick(), it records the item's id in OpLog and then, if the item can be
 * played, opens its live room.
 */
package com.meltavex.mini.android.live.trailer.adapter;

import android.view.View;

import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.trailer.data.LiveTrailerItem;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;
import com.meltavex.mini.android.utils.Variables;

class LiveTrailerContentAdapter$1 implements View.OnClickListener {
    private LiveTrailerContentAdapter adapter;
    private LiveTrailerItem item;

    LiveTrailerContentAdapter$1(LiveTrailerContentAdapter adapter,
                                LiveTrailerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The login check runs first, so a visitor's tap is never logged and never reaches the
        // rapid-click check.
        if (!SettingManager.getInstance().isLoggedIn()) {
            new VisitorUnLoginPW(this.adapter.activity, Variables.screenWidthForPortrait,
                    -2, 1, 2, "desktop").showAtLocation(view, 80, 0, 0);
            return;
        }
        if (!TokenMoneyUtil.isRapidClick()) {
            OpLog.forKey("Au").withSubKey("Ba").withValue(String.valueOf(this.item.id)).commit();

            // The tap is logged before this test, so an item with roomId 0 or a nonzero liveState
            // is still counted but opens nothing.
            if (null != this.item && this.item.roomId > (0) && this.item.liveState == 0) {
                LiveVideoActivity.show(this.adapter.activity, this.item.roomId, this.item.playerId);
            }
        }
    }
}
