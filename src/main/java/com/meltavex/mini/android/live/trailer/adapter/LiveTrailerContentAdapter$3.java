/*
 * Handles a tap on the player-name text the same way LiveTrailerContentAdapter$2 handles the
 * avatar: visitors get the login popup, and logged-in users who pass the rapid-click check open
 * the player's profile.
 */
package com.meltavex.mini.android.live.trailer.adapter;

import android.view.View;

import com.meltavex.mini.android.live.trailer.data.LiveTrailerItem;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.ProfileFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;
import com.meltavex.mini.android.utils.Variables;

class LiveTrailerContentAdapter$3 implements View.OnClickListener {
    private LiveTrailerContentAdapter adapter;
    private LiveTrailerItem item;

    LiveTrailerContentAdapter$3(LiveTrailerContentAdapter adapter,
                                LiveTrailerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            new VisitorUnLoginPW(this.adapter.activity, Variables.screenWidthForPortrait,
                    -2, 1, 2, "desktop").showAtLocation(view, 80, 0, 0);
            return;
        }
        if (!TokenMoneyUtil.isRapidClick()) {
            // Both the rapid-click check and this test must pass, so a null item or a playerId of
            // 0 leaves the tap without effect.
            if (this.item != null && this.item.playerId != 0) {
                ProfileFragment.startProfileByUid(this.adapter.activity, this.item.playerId);
            }
        }
    }
}
