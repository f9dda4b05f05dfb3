/*
 * Handles a tap on the follow button. It keeps the adapter, the bound item and the row holder, so
 * the follow result can later update the right row. Visitors get the login popup. For logged-in
 * users it sends a follow request for the item's player, with a LiveTrailerContentAdapter$4$1
 * callback, unless the item's relationship is already 2 or 3.
 */
package com.meltavex.mini.android.live.trailer.adapter;

import android.view.View;

import com.meltavex.mini.android.live.trailer.data.LiveTrailerItem;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

class LiveTrailerContentAdapter$4 implements View.OnClickListener {
    final LiveTrailerContentAdapter adapter;
    final LiveTrailerItem item;
    final LiveTrailerContentAdapter$LiveTrailerContentHolder holder;

    LiveTrailerContentAdapter$4(LiveTrailerContentAdapter adapter,
                                LiveTrailerItem liveTrailerItem,
                                LiveTrailerContentAdapter$LiveTrailerContentHolder holder) {
        this.adapter = adapter;
        this.item = liveTrailerItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            new VisitorUnLoginPW(this.adapter.activity, Variables.screenWidthForPortrait,
                    -2, 1, 2, "desktop").showAtLocation(view, 80, 0, 0);
            return;
        }
        // This stops a second follow in addition to the disabled button, because the listener
        // stays attached after LiveTrailerContentAdapter$4$1$1 sets relationship to 2.
        if (this.item.relationship == 2) {
            return;
        } else if (this.item.relationship == 3) {
            return;
        }
        RelationUtils.follow(this.adapter.activity, this.item.playerId, false, new LiveTrailerContentAdapter$4$1(this), "");
    }

}
