/*
 * Click handler made per avatar by createProfileClickListener, holding that avatar's user id. A
 * zero id or a logged-out session shows the login popup at the bottom of the window; otherwise the
 * profile for that id opens.
 */
package com.meltavex.mini.android.profile.guard;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.meltavex.mini.android.login.VisitorUnLoginPW;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

class GuardianListUtil$6 implements View.OnClickListener {
    private GuardianListUtil owner;
    /**
     * Fixed when the listener is made; rebinding a view installs a new listener with the new id.
     */
    private long uid;

    GuardianListUtil$6(GuardianListUtil guardianlistutil, long j) {
        this.owner = guardianlistutil;
        this.uid = j;
    }

    @Override
    public void onClick(View view) {
        if (this.uid == 0 || !SettingManager.getInstance().isLogin()) {
            new VisitorUnLoginPW((Activity) this.owner.mContext, Variables.screenWidthForPortrait, -2, 1, 0, "other").showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            ProfileFragment2016.startProfileByUid(this.owner.mContext, this.uid);
        }
    }
}
