/*
 * Bound service that gives clients a binder which returns the service itself, and that shows or
 * cancels a notification. showNotification builds a notification that opens LiveRecorderActivity
 * with a from=notification extra, and cancelNotification removes it by the same fixed id.
 */
package com.meltavex.mini.android.live.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;

public class LiveRecorderService extends Service {
    private static int notificationId = 122321;
    private static int start = 0;
    private LiveRoomInfo roomInfo;
    private IBinder binder = new LiveRecorderService$MyBinder(this);

    public final void showNotification() {
        Intent intent = new Intent(RenrenApplication.getContext(), LiveRecorderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", "notification");
        intent.putExtras(bundle);
        // The request code goes up on each call, so each notification gets its own PendingIntent
        // request code.
        PendingIntent activity = PendingIntent.getActivity(RenrenApplication.getContext(), start++, intent, 134217728);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification build = new Notification.Builder(getApplicationContext()).setContentTitle("示例直播").setContentText("正在直播").setTicker("正在直播").setContentIntent(activity).setSmallIcon(R.drawable.tab_bar_me_normal).getNotification();
        // Auto-cancel dismisses the notification when the user taps it.
        build.flags = Notification.FLAG_AUTO_CANCEL;
        // Because the id is fixed, each new notification replaces the previous one, and
        // cancelNotification can remove it.
        notificationManager.notify(notificationId, build);
    }

    public final void cancelNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
