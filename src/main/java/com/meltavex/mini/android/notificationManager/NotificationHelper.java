/*
 * Shows a system notification only after a chain of checks passes, and cancels it by id.
 * showNotification returns early if notifications are off, if the app is in the background and
 * background notifications are off, during quiet time, or when the top activity is recording or
 * already showing the same live room. Otherwise it builds the default flags and wraps the intent
 * in a PendingIntent keyed by the notification id. It then posts the notify call to the
 * application handler. Both public methods share one lazily cached NotificationManager.
 */
package com.meltavex.mini.android.notificationManager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.setting.NewsTimePickerFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Config;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.recorder.ShortVideoRecorderActivity;
import com.meltavex.mini.android.voice.VoiceManager;

public class NotificationHelper {
    private static final String TAG = "NotificationHelper";
    private static int TYPE_ACTIVITY = 257;
    /**
     * The switch in showNotification uses the literals 256 and 257, which match these two values.
     */
    private static int TYPE_BROADCAST = 256;
    private NotificationManager mNotificationManager;
    private Context mContext;

    public NotificationHelper(Context context) {
        this.mContext = context;
    }

    /**
     * The first call looks up the service named "notification" (Context.NOTIFICATION_SERVICE) and
     * caches it, so later calls and cancelNotification reuse the same manager.
     */
    final NotificationManager getNotificationManager() {
        if (this.mNotificationManager == null) {
            this.mNotificationManager = (NotificationManager) this.mContext.getSystemService("notification");
        }
        return this.mNotificationManager;
    }

    /**
     * notificationId is the notification id, smallIcon and largeIcon the small and large icon
     * resources. sound requests sound, vibrate vibration, and deliveryType picks
     * broadcast (256) or activity (257) delivery.
     */
    public final void showNotification(final int notificationId, int smallIcon, int largeIcon, String title, String ticker, String text, boolean sound, boolean vibrate, Intent intent, int deliveryType) {
        // The settings are checked in order, cheapest exit first, and any failed check drops the
        // notification silently.
        if (!SettingManager.getInstance().isNotificationEnabled()) {
            return;
        }
        if (!SettingManager.getInstance().isBackgroundNotifyEnabled() && !Methods.isAppInForeground(this.mContext)) {
            return;
        }
        if (SettingManager.getInstance().isQuietTimeEnabled() && NewsTimePickerFragment.isTimeInQuietRange(System.currentTimeMillis())) {
            return;
        }
        // Do not disturb while recording or while watching the same live room
        if (!Variables.activityStack.empty()) {
            // Only the top of activityStack is checked, so an activity lower in the stack never
            // suppresses anything.
            BaseActivity baseActivity = Variables.activityStack.peek();
            if ((baseActivity instanceof LiveRecorderActivity) && !((LiveRecorderActivity) baseActivity).stoppedByUser)
                return;
            if (baseActivity instanceof ShortVideoRecorderActivity && ((ShortVideoRecorderActivity) baseActivity).isRecording())
                return;
            // Parsed only when the top is a LiveVideoActivity and the id is 73001, so such intents
            // must carry a numeric liveRoomId extra or parseLong throws; a paused viewer of the
            // same room still gets notified.
            if ((baseActivity instanceof LiveVideoActivity) && notificationId == 73001 && Long.parseLong(intent.getStringExtra("liveRoomId")) == ((LiveVideoActivity) baseActivity).getRoomId() && !((LiveVideoActivity) baseActivity).isPaused)
                return;
        }
        int defaults;
        if (SettingManager.getInstance().isLightEnabled()) {
            // 20 is 16 with the DEFAULT_LIGHTS bit (4) added.
            defaults = 20;
        } else {
            defaults = 16;
        }
        if (sound) {
            VoiceManager.getInstance();
            if (!VoiceManager.isPlaying() && SettingManager.getInstance().isSoundEnabled()) {
                // Bit 1 is DEFAULT_SOUND and is set only when no voice is playing and sound is
                // enabled, e.g. lights on plus sound gives 20 | 1 = 21.
                defaults |= 1;
            }
        }
        PendingIntent pendingIntent = null;
        switch (deliveryType) {
            case 256:
                // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT. The notification id is the request
                // code, so a later intent for the same id replaces the extras of an earlier one.
                pendingIntent = PendingIntent.getBroadcast(this.mContext, notificationId, intent, 134217728);
                break;
            case 257:
                // Same request code and flag as the broadcast branch, so the id also keys the
                // activity PendingIntent.
                pendingIntent = PendingIntent.getActivity(this.mContext, notificationId, intent, 134217728);
                break;
            // Any other deliveryType leaves the notification without a content intent.
            default:
                break;
        }
        // setAutoCancel removes the notification when its content is tapped, and the large icon
        // resource is decoded to a bitmap here on the caller's thread.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this.mContext).setSmallIcon(smallIcon).setLargeIcon(BitmapFactory.decodeResource(this.mContext.getResources(), largeIcon)).setTicker(ticker).setAutoCancel(true).setContentIntent(pendingIntent).setContentTitle(title).setContentText(text).setDefaults(defaults);
        // Vibration needs both the caller's flag and the user setting, and uses the pattern in
        // Config.QUOTA_VALUES.
        if (vibrate && SettingManager.getInstance().isVibrateEnabled())
            builder.setVibrate(Config.QUOTA_VALUES);
        // The build and notify run later on the application handler, so showNotification returns
        // before the notification appears; any exception there is logged and goes no further.
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public final void run() {
                try {
                    Notification notification = builder.getNotification();
                    NotificationHelper.this.getNotificationManager().notify(notificationId, notification);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Methods.printStackTraceToLog(exception);
                    return;
                }
            }
        });
    }

    /**
     * Takes the same id passed to showNotification.
     */
    public final void cancelNotification(int notificationId) {
        getNotificationManager().cancel(notificationId);
    }
}
