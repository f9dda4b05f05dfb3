/*
 * Handles a tap on one new-player item built by LiveAggregateNewPlayerPagerAdapter. When the user
 * is not logged in, it shows a login popup anchored at the bottom of the tapped view's window.
 * When the user is logged in, it opens that player's profile with the live tab preselected,
 * passing the player's userId in the bundle.
 */
package com.meltavex.mini.android.live;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.meltavex.mini.android.live.model.NewPlayer;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

class LiveAggregateNewPlayerPagerAdapter$1 implements View.OnClickListener {
    private LiveAggregateNewPlayerPagerAdapter adapter;
    private NewPlayer player;
    /**
     * Each item gets its own listener instance, holding the player that item was built for.
     */
    LiveAggregateNewPlayerPagerAdapter$1(LiveAggregateNewPlayerPagerAdapter pagerAdapter, NewPlayer player) {
        this.adapter = pagerAdapter;
        this.player = player;
    }

    @Override
    public void onClick(final View view) {
        if (!SettingManager.getInstance().isLoggedIn()) {
            new VisitorUnLoginPW(adapter.activity, Variables.screenWidthForPortrait, -2, 1, 0, "desktop").showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            Bundle args = new Bundle();
            args.putBoolean("is_select_live_tab", true);
            args.putLong("uid", player.userId);
            ProfileFragment2016.startProfile(adapter.activity, args);
        }
    }
}
