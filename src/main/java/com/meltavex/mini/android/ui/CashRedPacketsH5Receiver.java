/*
 * Receives a broadcast and opens a titled in-app web page. When the desktop is not ready yet, it
 * flags the setting manager to open the page after launch and restarts the welcome screen instead.
 */
package com.meltavex.mini.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

public class CashRedPacketsH5Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!DesktopActivityManager.getInstance().isDesktopReady()) {
			SettingManager settingManager = SettingManager.getInstance();
			// The flag is stored before the restart so that the page can be opened once launch
			// finishes.
			settingManager.setOpenCashRedPacketsAfterLaunch(true);

            Intent intentTo = new Intent(RenrenApplication.getContext(),
                    WelcomeScreen.class);
            // NEW_TASK is needed because the start comes from the application context, not from an
            // activity; CLEAR_TASK drops any existing task.
            intentTo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            RenrenApplication.getContext().startActivity(intentTo);
			return;
		}
		String url = "http://huodong.example/common/recuritAnchor/getUserStatus";
		BaseWebViewFragment.openTitled(RenrenApplication.getContext(), null, url, true);
	}
}
