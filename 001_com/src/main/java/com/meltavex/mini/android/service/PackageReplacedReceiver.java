package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class PackageReplacedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        ComponentName component = intent.getComponent();
        String packageName = component == null ? null : component.getPackageName();

        // The package comes from the intent's explicit component, not its data URI; a broadcast
        // with no component is ignored.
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
