/*
 * Click handler for a rank row's head image. A visitor who is not logged in gets a
 * VisitorUnLoginPW popup at the bottom of the screen and nothing else; a logged-in user opens the
 * profile for the row's userId.
 */
package com.meltavex.mini.android.discover;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.utils.Variables;

class DiscoverGuardRankAdapter$1 implements View.OnClickListener {
    private DiscoverOnlineStarInfo info;
    private DiscoverGuardRankAdapter adapter;

    DiscoverGuardRankAdapter$1(DiscoverGuardRankAdapter discoverGuardRankAdapter, DiscoverOnlineStarInfo discoverOnlineStarInfo) {
        this.adapter = discoverGuardRankAdapter;
        this.info = discoverOnlineStarInfo;
    }

    @Override
    public void onClick(View view) {
        // The return keeps a visitor from reaching the profile; the popup spans the portrait
        // screen width and wraps its content height.
        if (!SettingManager.getInstance().isLoggedIn()) {
            new VisitorUnLoginPW(this.adapter.activity, Variables.screenWidthForPortrait,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1, 0, "other").showAtLocation(view, Gravity.BOTTOM, 0, 0);
            return;
        }
        ProfileFragment2016.startProfileByUid(this.adapter.activity, this.info.userId);
    }
}
