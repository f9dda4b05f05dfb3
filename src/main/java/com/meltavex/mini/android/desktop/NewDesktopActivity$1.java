/*
 * Checks whether the current week has moved past the week of a stored date and, only if so, asks
 * the server for the week-star follow rank count. Both dates become whole days since the Monday
 * epoch, and then whole weeks by dividing by 7. The reply goes to NewDesktopActivity$3 together
 * with today's date in yyyyMMdd form.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

import java.text.SimpleDateFormat;
import java.util.Date;

class NewDesktopActivity$1 implements Runnable {
    private NewDesktopActivity activity;

    NewDesktopActivity$1(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NewDesktopActivity activity = this.activity;
        try {
            // The pattern has no time fields, so each parsed date falls at local midnight; the
            // same formatter also produces the date string handed to the callback.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String serverTime = SettingManager.getInstance().getWeekStarDialogDate();
            Date currentTimeDate = new Date(System.currentTimeMillis());
            // A stored value that is null or not in yyyyMMdd form makes parse throw; the catch
            // below only prints it, so no request is sent.
            Date serverTimeDate = sdf.parse(serverTime);
            // Week numbers are counted from Monday 1970-01-05
            Date firstDayDate = sdf.parse("19700105");
            // Integer division by 86400000 (ms per day) truncates, so any time within a day gives
            // the same day index.
            long firstDayToNowDay = (serverTimeDate.getTime() - firstDayDate.getTime()) / 86400000L;
            long firstDayToNow = (currentTimeDate.getTime() - firstDayDate.getTime()) / 86400000L;
            // Example: a stored day index of 13 is week 1 and a current index of 14 is week 2; 2 >
            // 1, so the request is sent. An index of 7 against 13 is week 1 for both, so nothing
            // is sent.
            if (firstDayToNow / 7 > firstDayToNowDay / 7) {
                ServiceProvider.getWeekStarFollowRankCount(Variables.user_id, false, new NewDesktopActivity$3(activity, sdf.format(currentTimeDate)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
