/*
 * Click handler returned by createGuardClickListener, used by vacant top slots and placeholder
 * rows to grab a guard place. It branches on the owner's page type: type 1 and the default types
 * go straight to the buy-guard page, while type 3 first requires login. Each branch logs its own
 * keys and passes its own last argument.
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

class GuardianListUtil$8 implements View.OnClickListener {
    private GuardianListUtil owner;

    GuardianListUtil$8(GuardianListUtil guardianlistutil) {
        this.owner = guardianlistutil;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.pageType == 1) {
            OpLog.forKey("Dk").secondKey("Ba").thirdKey("Ab").submit();
            this.owner.needRefresh = true;
            UrlConcatUtil.showBuyGuard(this.owner.mContext, Variables.user_id, this.owner.profileUserId, 5);
        } else if (this.owner.pageType == 3) {
            // Only page type 3 checks login; a logged-out tap shows the popup and leaves
            // needRefresh untouched.
            if (SettingManager.getInstance().isLogin()) {
                OpLog.forKey("Bs").secondKey("Am").thirdKey("Bc").submit();
                this.owner.needRefresh = true;
                UrlConcatUtil.showBuyGuard(this.owner.mContext, Variables.user_id, this.owner.profileUserId, 11);
                return;
            }
            new VisitorUnLoginPW((Activity) this.owner.mContext, Variables.screenWidthForPortrait, -2, 1, 0, "other").showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            // Any page type other than 1 and 3 lands here.
            OpLog.forKey("Bq").secondKey("Ac").thirdKey("Ac").fourthKey("GRAB").submit();
            this.owner.needRefresh = true;
            UrlConcatUtil.showBuyGuard(this.owner.mContext, Variables.user_id, this.owner.profileUserId, 2);
        }
    }
}
