/*
 * Click handler for a star card. Visitors who are not logged in get the VisitorUnLoginPW prompt
 * anchored at the bottom of the tapped view. For logged-in users, pageSource 5, 6 or 7 does
 * nothing. Every other pageSource opens the user's profile through the header's openUserProfile,
 * which also writes the log entries.
 */
package com.meltavex.mini.android.discover.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.discover.DiscoverOnlineStarInfo;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

class DiscoverOnlineStarHeaderHS$4 implements View.OnClickListener {
    private DiscoverOnlineStarInfo info;
    private DiscoverOnlineStarHeaderHS outer;

    DiscoverOnlineStarHeaderHS$4(DiscoverOnlineStarHeaderHS outer, DiscoverOnlineStarInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // 未登录时弹出提示，否则打开用户页面
        if (!SettingManager.getInstance().isLoggedIn()) {
            VisitorUnLoginPW popWindow = new VisitorUnLoginPW(outer.activity, Variables.screenWidthForPortrait, ViewGroup.LayoutParams.WRAP_CONTENT,
                    1, 0, "other");
            popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            if (info.pageSource == 5 || info.pageSource == 6) {
                return;
            }

            if (info.pageSource == 7) {
                return;
            }

            outer.openUserProfile(info.userId, info.userName, info.pageSource);
        }
    }
}
