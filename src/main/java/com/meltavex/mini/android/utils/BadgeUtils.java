package com.meltavex.mini.android.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the app's launcher icon, set through the badge broadcast that launchers
 * listen for; 0 clears it.
 */
public class BadgeUtils {

    public static void setBadgeCount(Context context, int count) {
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch != null ? launch.getComponent() : null;
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
