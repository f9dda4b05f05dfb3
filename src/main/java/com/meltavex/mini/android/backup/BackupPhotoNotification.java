/*
 * Builds and posts the backup reminder notification from a layout of RemoteViews. showNotification
 * fills in the time and one of two alternating titles, checks the user's notification settings,
 * sets sound, light and vibration, and binds the two buttons of the expanded view to broadcast
 * actions. It then posts through the application handler. A tap on the body sends receiverAction,
 * and cancelNotification removes the notification by the same id.
 */
package com.meltavex.mini.android.backup;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.meltavex.android.common.pay.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.setting.NewsTimePickerFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Config;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.voice.VoiceManager;
import com.meltavex.mini.utils.DateFormat;

public class BackupPhotoNotification {
    private static final Context mContext = RenrenApplication.getContext();
    /**
     * Created lazily in getInstance without synchronization.
     */
    private static BackupPhotoNotification instance;
    private static String quickBeautyAction = "com.meltavex.mini.android.action.QUICK_BEAUTY";
    private static String quickBackupAction = "com.meltavex.mini.android.action.QUICK_BACKUP";
    private static String receiverAction = "com.meltavex.mini.android.action.BACKUP_NOTIFICATION_RECEIVER";
    /**
     * The same value 9876 is used in BackupPhotoNotification$1 when posting, so cancel targets the
     * posted notification.
     */
    private static int notificationId = 9876;
    NotificationManager notificationManager = (NotificationManager) mContext.getSystemService("notification");
    private RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_view_for_backup);
    /**
     * Set only when the settings allow a notification; the posted runnable reads this field.
     */
    Notification notification;

    private BackupPhotoNotification() {
    }

    public static BackupPhotoNotification getInstance() {
        if (instance == null) {
            instance = new BackupPhotoNotification();
        }
        return instance;
    }

    /**
     * The int argument picks the target of the backup button: below 100 it sends the quick-backup
     * broadcast, otherwise it reuses the beauty broadcast.
     */
    public final void showNotification(int i) {
        if (this.notificationManager == null) {
            this.notificationManager = (NotificationManager) mContext.getSystemService("notification");
        }
        if (this.remoteViews == null) {
            this.remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_view_for_backup);
        }
        Intent intent = new Intent(receiverAction);
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so the existing pending intent for this
        // action keeps its identity but takes the new intent's extras.
        PendingIntent broadcast = PendingIntent.getBroadcast(mContext, 0, intent, 134217728);
        Notification.Builder builder = new Notification.Builder(mContext);
        builder.setSmallIcon(R.drawable.notify_icon);
        builder.setContent(this.remoteViews);
        builder.setContentIntent(broadcast);
        // The time is written into the shared RemoteViews on every call, even when no notification
        // is posted.
        this.remoteViews.setTextViewText(R.id.tv_time_for_backup, DateFormat.formatTime(System.currentTimeMillis()));
        // Alternate between the two ticker texts on each notification
        int textIndex = SettingManager.getInstance().getBackupNotificationTextIndex();
        // The index toggles 0→1→0. Any other stored value sets no ticker and leaves the previous
        // title text.
        if (textIndex == 0) {
            SettingManager.getInstance().setBackupNotificationTextIndex(1);
            String string = mContext.getResources().getString(R.string.notification_ticker_for_backup_1);
            builder.setTicker(string);
            this.remoteViews.setTextViewText(R.id.tv_content_title_for_backup, string);
        } else if (textIndex == 1) {
            SettingManager.getInstance().setBackupNotificationTextIndex(0);
            String string2 = mContext.getResources().getString(R.string.notification_ticker_for_backup_2);
            builder.setTicker(string2);
            this.remoteViews.setTextViewText(R.id.tv_content_title_for_backup, string2);
        }
        // Posts only when notifications are on and either foreground notifications are allowed or
        // the app is in the background.
        if (SettingManager.getInstance().isNotificationOn() && (SettingManager.getInstance().isForegroundNotificationEnabled() || !Methods.isAppInForeground(mContext))) {
            // If quiet hours are enabled and the current time is inside the quiet range, nothing
            // is posted.
            if (!SettingManager.getInstance().isQuietHoursEnabled() || !NewsTimePickerFragment.isTimeInQuietRange(System.currentTimeMillis())) {
                int i2 = 16;
                if (SettingManager.getInstance().isNotifyLightEnabled()) {
                    // Adds DEFAULT_LIGHTS (4) to the base 16; then DEFAULT_SOUND (1) is ORed in if
                    // voice playback is idle and sound is on. With lights and sound on the value
                    // is 21, and with only sound it is 17.
                    i2 = 20;
                }
                if (!VoiceManager.getInstance().isPlaying() && SettingManager.getInstance().isSoundEnabled()) {
                    i2 |= 1;
                }
                builder.setAutoCancel(true).setDefaults(i2);
                if (SettingManager.getInstance().isVibrateEnable()) {
                    builder.setVibrate(Config.QUOTA_VALUES);
                }
                this.notification = builder.build();
                // The expanded view is the same RemoteViews object as the content view, so the
                // time and title set above show in both.
                this.notification.bigContentView = this.remoteViews;
                Intent intent2 = new Intent(quickBeautyAction);
                // Request code 0 is shared by all three pending intents; they stay distinct
                // because each intent has a different action.
                PendingIntent broadcast2 = PendingIntent.getBroadcast(mContext, 0, intent2, 134217728);
                this.notification.bigContentView.setOnClickPendingIntent(R.id.backup_notification_beauty_btn, broadcast2);
                if (i < 100) {
                    Intent intent3 = new Intent(quickBackupAction);
                    this.notification.bigContentView.setOnClickPendingIntent(R.id.backup_notification_backup_btn, PendingIntent.getBroadcast(mContext, 0, intent3, 134217728));
                } else {
                    this.notification.bigContentView.setOnClickPendingIntent(R.id.backup_notification_backup_btn, broadcast2);
                }
                // Posting is deferred to the application handler, so notify runs later on that
                // handler's thread.
                RenrenApplication.getApplicationHandler().post(new BackupPhotoNotification$1(this));
            }
        }
    }

    public final void cancelNotification() {
        // Uses the manager created at construction; showNotification recreates it only when it is
        // null.
        this.notificationManager.cancel(notificationId);
    }
}
