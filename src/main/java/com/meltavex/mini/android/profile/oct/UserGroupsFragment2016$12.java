package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.newuser.bean.SignInInfo;
import com.meltavex.mini.android.newuser.listener.OnGetSignInInfoListener;
import com.meltavex.mini.utils.TimeUtils;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Records when the daily sign-in was checked and checks again at the end of the day.
 */
class UserGroupsFragment2016$12 implements OnGetSignInInfoListener {
    private UserGroupsFragment2016 fragment;

    UserGroupsFragment2016$12(UserGroupsFragment2016 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSignInInfo(SignInInfo signInInfo) {
        this.fragment.lastSignInTime = System.currentTimeMillis();
        if (this.fragment.scrollTimer != null) {
            this.fragment.scrollTimer.cancel();
        }
        this.fragment.scrollTimer = new Timer();
        this.fragment.scrollTimerTask = new TimerTask() {
            @Override
            public void run() {
                fragment.checkDailySignIn();
            }
        };
        this.fragment.scrollTimer.schedule(this.fragment.scrollTimerTask, new Date(TimeUtils.getEndOfDay().longValue()));
    }

    /**
     * On error nothing is recorded, so the next resume checks again.
     */
    @Override
    public final void onSignInInfoError(JsonObject error) {
    }
}
