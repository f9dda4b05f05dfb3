/*
 * Receiver that, on any broadcast it gets, sets SettingManager's need-show-tip flag and then asks
 * the message presenter to update the tab tip, so the flag is already set when updateTabTip runs.
 */
package com.meltavex.mini.android.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.settingManager.SettingManager;

class NewDesktopActivity$50 extends BroadcastReceiver {
    private NewDesktopActivity desktopActivity;

    NewDesktopActivity$50(NewDesktopActivity desktopactivity) {
        this.desktopActivity = desktopactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SettingManager.getInstance().setNeedShowTip(true);
        desktopActivity.msgPresenter.updateTabTip();
    }
}
