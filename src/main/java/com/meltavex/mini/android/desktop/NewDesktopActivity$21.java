package com.meltavex.mini.android.desktop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts and hands the logout action to the activity's logout handler; other actions
 * are ignored.
 */
class NewDesktopActivity$21 extends BroadcastReceiver {
    private NewDesktopActivity activity;

    NewDesktopActivity$21(NewDesktopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.meltavex.mini.android.broadcast_logout".equals(intent.getAction())) {
            NewDesktopActivity.handleLogout(this.activity);
        }
    }
}
