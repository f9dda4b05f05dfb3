/*
 * Click handler for the page type 3 header's action button. A logged-out visitor gets the login
 * popup at the bottom of the window; a logged-in user has the click logged and the buy-guard page
 * opened for the profile being viewed.
 */
package com.meltavex.mini.android.profile.guard;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.meltavex.mini.android.live.util.UrlConcatUtil;
import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Variables;

class GuardianListUtil$1 implements View.OnClickListener {
    private GuardianListUtil owner;

    GuardianListUtil$1(GuardianListUtil guardianlistutil) {
        this.owner = guardianlistutil;
    }

    @Override
    public void onClick(final View view) {
        if (!SettingManager.getInstance().isLogin()) {
            new VisitorUnLoginPW((Activity) this.owner.mContext, Variables.screenWidthForPortrait, -2, 1, 0, "other")
                    .showAtLocation(view, Gravity.BOTTOM, 0, 0);
            return;
        }
        OpLog.forKey("Bs").secondKey("Am").thirdKey("Bb").submit();
        // Marks the owner as stale so that its next refreshIfNeeded call fetches the list again
        // after the purchase page.
        this.owner.needRefresh = true;
        UrlConcatUtil.showBuyGuard(this.owner.mContext, Variables.user_id, this.owner.profileUserId, 10);
    }
}
