/*
 * Handles a tap on the backup notification: it records a log entry, collapses the status bar and
 * opens the WelcomeScreen activity. A null intent, or one without a true from_resident extra, also
 * cancels the backup notification; otherwise only a different action code is logged.
 */
package com.meltavex.mini.android.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.WelcomeScreen;

public class BackupNotificationReceiver extends BroadcastReceiver {
    /**
     * Uses the application context rather than the context passed to onReceive.
     */
    private static final Context mContext = RenrenApplication.getContext();

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // A missing intent is handled like a tap that did not come from the resident notification.
        if (intent == null || !intent.getBooleanExtra("from_resident", false)) {
            OpLog.create("Me").withAction("Ab").commit();
            BackupPhotoNotification.getInstance().cancelNotification();
        } else {
            OpLog.create("Me").withAction("Cd").commit();
        }
        try {
            // StatusBarManager is reached by reflection; from API 17 the method is collapsePanels,
            // and before that it is collapse. Any failure is printed and the activity still
            // starts.
            Object systemService = mContext.getSystemService("statusbar");
            Class<?> cls = Class.forName("android.app.StatusBarManager");
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? cls.getMethod("collapsePanels", new Class[0]) : cls.getMethod("collapse", new Class[0])).invoke(systemService, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent2 = new Intent(mContext, WelcomeScreen.class);
        // 335544320 is FLAG_ACTIVITY_NEW_TASK (0x10000000) | FLAG_ACTIVITY_CLEAR_TOP (0x04000000).
        // NEW_TASK is required when starting an activity from a non-Activity context.
        intent2.setFlags(335544320);
        mContext.startActivity(intent2);
    }
}
