/*
 * Sign-in info listener that records when the info arrived and posts the banner update to the UI
 * thread. It then schedules one showSignInIfNeeded refresh at the end of the current day.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.newuser.bean.SignInInfo;
import com.meltavex.mini.android.newuser.listener.OnGetSignInInfoListener;
import com.meltavex.mini.utils.TimeUtils;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Date;
import java.util.Timer;

class UserGroupsFragment2015$2 implements OnGetSignInInfoListener {
    final UserGroupsFragment2015 fragment;

    UserGroupsFragment2015$2(UserGroupsFragment2015 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSignInInfo(SignInInfo signInVo) {
        this.fragment.lastSignInTime = System.currentTimeMillis();
        this.fragment.runOnUiThread(new UserGroupsFragment2015$2$1(this, signInVo));
        // A fresh refresh task is created for every schedule.
        this.fragment.timerTask = new UserGroupsFragment2015$2$2(this);
        // Cancelling the old Timer leaves only one pending refresh. A cancelled Timer cannot
        // schedule again, and neither can an already scheduled TimerTask, so both are created
        // anew.
        if (this.fragment.timer != null) {
            this.fragment.timer.cancel();
        }
        this.fragment.timer = new Timer();
        this.fragment.timer.schedule(this.fragment.timerTask, new Date(TimeUtils.getEndOfDay().longValue()));
    }

    @Override
    public final void onSignInInfoError(JsonObject error) {
    }
}
