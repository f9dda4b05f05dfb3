/*
 * Click handler for a card's follow button. Logged-out users get the login prompt, and logged-in
 * taps on pageSource 5, 6 or 7 are ignored. Any other tap picks a barrier id, passes the debounce
 * and calls RelationUtils.followUser. The DiscoverOnlineStarHeaderHS$5$1 callback then updates
 * info and the button.
 */
package com.meltavex.mini.android.discover.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.discover.DiscoverOnlineStarHolder;
import com.meltavex.mini.android.discover.DiscoverOnlineStarInfo;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

class DiscoverOnlineStarHeaderHS$5 implements View.OnClickListener {
    final DiscoverOnlineStarInfo info;

    final DiscoverOnlineStarHolder holder;
    final DiscoverOnlineStarHeaderHS outer;

    DiscoverOnlineStarHeaderHS$5(DiscoverOnlineStarHeaderHS outer, DiscoverOnlineStarInfo info, DiscoverOnlineStarHolder holder) {
        this.outer = outer;
        this.info = info;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 游客点击时弹出登录提示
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

            String barrierId = "";
            String[] barrierIds;
            // pageSource 3 uses the LIVENEWANCHOR id and every other allowed pageSource uses the
            // ONLINESTAR id; either way it becomes a one-element array.
            if (info.pageSource == 3) {
                barrierId = "3G_ANDROID_LIVENEWANCHOR";
                barrierIds = new String[] { barrierId };

            } else {
                barrierId = "3G_ANDROID_ONLINESTAR";
                barrierIds = new String[] { barrierId };

            }

            // The debounce runs after the login and pageSource checks, so prompts and ignored taps
            // do not move lastClickTime. A tap within 600 ms of the previous counted one is
            // dropped.
            if (!outer.isClickAllowed()) {
                return;
            }
            RelationUtils.followUser(outer.activity, info.userId, false, new DiscoverOnlineStarHeaderHS$5$1(this), barrierIds);
        }
    }
}
