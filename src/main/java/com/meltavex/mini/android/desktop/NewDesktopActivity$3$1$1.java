/*
 * Runnable that sends the daily sign request for the activity reached through the enclosing
 * object's response.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.settingManager.SettingManager;

class NewDesktopActivity$3$1$1 implements Runnable {
    private NewDesktopActivity$3$1 outer;

    NewDesktopActivity$3$1$1(NewDesktopActivity$3$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Nothing is sent while the user is logged out.
        if (SettingManager.getInstance().isLoggedIn()) {
            NewDesktopActivity.sendDailySignRequest(this.outer.response.activity);
        }
    }
}
