package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PackageReplacedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();

        // The package comes from the intent's data URI, not its explicit component; a broadcast
        // with no data is ignored.
        if (action == null || packageName == null) {
            return;
        }

        if (action.equals(Intent.ACTION_PACKAGE_REPLACED) && packageName.equals(
                "com.meltavex.mini.android")) {
            // Only a replace of this exact package sends the autostarter broadcast.
            context.sendBroadcast(new Intent("com.meltavex.mini.android.ACTION_AUTOSTARTER"));
        }
    }
}
