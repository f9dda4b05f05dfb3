/*
 * Runnable that NewDesktopActivity$3 posts to show the week-star dialog on the UI thread, built
 * from the parsed reply data.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.discover.weekstar.WeekStarDialog;
import com.meltavex.mini.android.gsonbean.WeekStarDialogDataBean;
import com.meltavex.mini.android.settingManager.SettingManager;

class NewDesktopActivity$3$1 implements Runnable {
    final NewDesktopActivity$3 response;
    private WeekStarDialogDataBean dataBean;

    NewDesktopActivity$3$1(NewDesktopActivity$3 response, WeekStarDialogDataBean weekStarDialogDataBean) {
        this.response = response;
        this.dataBean = weekStarDialogDataBean;
    }

    @Override // java.lang.Runnable
    public void run() {
        new WeekStarDialog(this.response.activity, this.dataBean).show();
        // The key is marked as shown only after show is called, using the key kept by the response
        // handler.
        SettingManager.getInstance().markWeekStarShown(this.response.weekStarKey);
    }
}
