package com.meltavex.mini.android.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by BaseActivity for ACTION_CLOSE_SYSTEM_DIALOGS. The home key and the recent-apps
 * key hide the floating live window and mark it to be shown again when the app comes back.
 */
public class LiveFloatScreenHomeListener extends BroadcastReceiver {
    private static final String KEY_REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(KEY_REASON);
        if (REASON_HOME_KEY.equals(reason) || REASON_RECENT_APPS.equals(reason)) {
            if (LiveFloatingScreen.INSTANCE.fSViewIsShow()) {
                LiveFloatingScreen.INSTANCE.setIsGoHome(true);
                LiveFloatingScreen.INSTANCE.hideFloatingScreen();
            }
        }
    }
}
