package com.meltavex.mini.android.backup;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

/**
 * The notification for the "brush_update" notice that BackupPhotoReceiver fetches at 19:00: it
 * shows the notice text and opens the app when tapped. An empty text shows nothing.
 */
public class QuickInstallNotification {
    private static final int NOTIFICATION_ID = 9877;
    private static QuickInstallNotification instance;

    private QuickInstallNotification() {
    }

    public static synchronized QuickInstallNotification getInstance() {
        if (instance == null) {
            instance = new QuickInstallNotification();
        }
        return instance;
    }

    public final void showNotification(String news) {
        if (TextUtils.isEmpty(news)) {
            return;
        }
        Context context = RenrenApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            launch = new Intent();
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, launch,
                PendingIntent.FLAG_UPDATE_CURRENT);
        CharSequence title = context.getApplicationInfo().loadLabel(context.getPackageManager());
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.notify_icon)
                .setTicker(news)
                .setContentTitle(title)
                .setContentText(news)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
