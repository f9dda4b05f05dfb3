/*
 * Shows the chosen live ad on the UI thread and records it. It clears giftPromptPending, opens the
 * prompt with the ad's URLs, then saves the shown time and the check time.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.settingManager.SettingManager;

class NewDesktopActivity$5$1$1$1 implements Runnable {
    private NewDesktopActivity$5$1$1 outerListener;

    NewDesktopActivity$5$1$1$1(NewDesktopActivity$5$1$1 outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void run() {
        outerListener.outerTask.parentAdTask.desktopActivity.giftPromptPending.set(false);
        NewDesktopActivity.showLiveAdPrompt(outerListener.outerTask.parentAdTask.desktopActivity, outerListener.outerTask.adInfo.getString("showUrl"), outerListener.outerTask.adInfo.getString("jumpUrl"));
        SettingManager settingManager = SettingManager.getInstance();
        StringBuilder stringBuilder = new StringBuilder();
        // The key is built from getNum("id") the same way as in the list handler, so that
        // handler's same-day test skips this ad for the rest of the day.
        stringBuilder.append(outerListener.outerTask.adInfo.getNum("id"));
        settingManager.setLiveAdShownTime(stringBuilder.toString(), System.currentTimeMillis());
        SettingManager.getInstance().setLiveAdCheckTime(System.currentTimeMillis());
    }
}
