/*
 * Receives package-added broadcasts and has the activity recheck whether its target app is
 * installed. If it is, the receiver runs the open-button relabel on the UI thread.
 */
package com.meltavex.mini.android.newsfeed.insert.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;

class IntegralVideoAppDetailActivity$AppInstallReceiver extends BroadcastReceiver {
    final IntegralVideoAppDetailActivity activity;

    IntegralVideoAppDetailActivity$AppInstallReceiver(IntegralVideoAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Dropping the eight characters of the package: scheme leaves the package name, which
            // is only logged.
            String str = intent.getDataString().substring(8);
            Methods.logInfo("robin","AppInstallReceiver ---> " + str);
            this.activity.checkAppInstalled();
            if (this.activity.installed)
                this.activity.runOnUiThread(new IntegralVideoAppDetailActivity$AppInstallReceiver$1(this));
        }
    }
}
