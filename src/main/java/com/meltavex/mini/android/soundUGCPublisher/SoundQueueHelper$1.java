/*
 * Cancels the notification whose id it was given. postCancelNotification posts it on the
 * main-thread handler 5000 ms after a send succeeds, so the success notice goes away without the
 * user touching it.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.app.NotificationManager;
import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;

class SoundQueueHelper$1 implements Runnable {
    private SoundQueueHelper helper;
    private int notificationId;

    SoundQueueHelper$1(SoundQueueHelper helper, int notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        // 获得当前Notification管理器
        NotificationManager manager = (NotificationManager) RenrenApplication
                .getContext().getSystemService(
                        Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }
}
