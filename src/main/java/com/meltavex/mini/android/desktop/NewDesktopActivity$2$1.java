package com.meltavex.mini.android.desktop;

import com.ksyun.ks3.util.DateUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;

/**
 * Sends the daily sign request at most once per calendar day per user, on the UI thread. The last
 * sign date is kept in shared preferences under a key built from the user id.
 */
class NewDesktopActivity$2$1 implements Runnable {
    private NewDesktopActivity$2 netCallback;

    NewDesktopActivity$2$1(NewDesktopActivity$2 newDesktopActivityNetRequest) {
        this.netCallback = newDesktopActivityNetRequest;
    }

    @Override
    public void run() {
        // A user id of 0 skips the whole check.
        if (Variables.user_id != 0) {
            // The key is the user id followed by a fixed suffix: user 42 reads
            // "42profile_task_sign_last_date".
            String todayTimeTaskSign = SharedPrefHelper.getStringPref(new StringBuilder().append(Variables.user_id).append("profile_task_sign_last_date").toString());
            String todayTime = DateUtil.getTodayDate();
            if (!todayTime.equals(todayTimeTaskSign)) {
                // Today's date is saved before the request is sent, so a failed sign request is
                // not retried that day.
                SharedPrefHelper.saveStringToDefault(new StringBuilder().append(Variables.user_id).append("profile_task_sign_last_date").toString(), DateUtil.getTodayDate());
                ServiceProvider.signRequest(this.netCallback.activity.netResponseListener, false);
            }
        }
    }
}
