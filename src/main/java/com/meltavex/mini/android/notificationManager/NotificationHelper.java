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

/**
 * Builds and posts status-bar notifications, honouring the user's notification settings and
 * suppressing them during recording or live viewing.
 */
public class NotificationHelper {
    private static final String TAG = "NotificationHelper";
    private static int TYPE_ACTIVITY = 257;
    private static int TYPE_BROADCAST = 256;
    private NotificationManager mNotificationManager;
    private Context mContext;

    public NotificationHelper(Context context) {
        this.mContext = context;
    }

    final NotificationManager getNotificationManager() {
        if (this.mNotificationManager == null) {
            this.mNotificationManager = (NotificationManager) this.mContext.getSystemService("notification");
        }
        return this.mNotificationManager;
    }

    /**
     * paramInt1 is the notification id, paramInt2 and paramInt3 the small and large icon
     * resources. paramBoolean1 requests sound, paramBoolean2 vibration, and paramInt4 picks
     * broadcast (256) or activity (257) delivery.
     */
    public final void showNotification(final int paramInt1, int paramInt2, int paramInt3, String paramString1, String paramString2, String paramString3, boolean paramBoolean1, boolean paramBoolean2, Intent intent, int paramInt4) {
        if (!SettingManager.getInstance().isNotificationEnabled()) {
            return;
        }
        // With background notifications off, anything arriving while the app is not in the
        // foreground is dropped.
        if (!SettingManager.getInstance().isBackgroundNotifyEnabled() && !Methods.isAppInForeground(this.mContext)) {
            return;
        }
        if (SettingManager.getInstance().isQuietTimeEnabled() && NewsTimePickerFragment.isTimeInQuietRange(System.currentTimeMillis())) {
            return;
        }
        // Do not disturb while recording or while watching the same live room
        if (!Variables.activityStack.empty()) {
            // Only the topmost activity is checked; recorders and live rooms lower in the stack do
            // not suppress.
            BaseActivity baseActivity = Variables.activityStack.peek();
            if ((baseActivity instanceof LiveRecorderActivity) && !((LiveRecorderActivity) baseActivity).stoppedByUser)
                return;
            if (baseActivity instanceof ShortVideoRecorderActivity && ((ShortVideoRecorderActivity) baseActivity).isRecording())
                return;
            // For id 73001 the intent must carry a numeric liveRoomId string extra. It is parsed
            // only when the top activity is a LiveVideoActivity.
            if ((baseActivity instanceof LiveVideoActivity) && paramInt1 == 73001 && Long.parseLong(intent.getStringExtra("liveRoomId")) == ((LiveVideoActivity) baseActivity).getRoomId() && !((LiveVideoActivity) baseActivity).isPaused)
                return;
        }
        int defaults;
        if (SettingManager.getInstance().isLightEnabled()) {
            // 20 differs from 16 only by bit 4, Notification.DEFAULT_LIGHTS.
            defaults = 20;
        } else {
            defaults = 16;
        }
        if (paramBoolean1) {
            VoiceManager.getInstance();
            // Sound is added only when requested, enabled in settings and no voice playback is
            // running.
            if (!VoiceManager.isPlaying() && SettingManager.getInstance().isSoundEnabled()) {
                defaults |= 1;
            }
        }
        PendingIntent pendingIntent = null;
        switch (paramInt4) {
            case 256:
                // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT. The notification id is the request
                // code, so a later intent for the same id replaces the extras of an earlier one.
                pendingIntent = PendingIntent.getBroadcast(this.mContext, paramInt1, intent, 134217728);
                break;
            case 257:
                pendingIntent = PendingIntent.getActivity(this.mContext, paramInt1, intent, 134217728);
                break;
            // Any other paramInt4 leaves the notification without a content intent.
            default:
                break;
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this.mContext).setSmallIcon(paramInt2).setLargeIcon(BitmapFactory.decodeResource(this.mContext.getResources(), paramInt3)).setTicker(paramString2).setAutoCancel(true).setContentIntent(pendingIntent).setContentTitle(paramString1).setContentText(paramString3).setDefaults(defaults);
        if (paramBoolean2 && SettingManager.getInstance().isVibrateEnabled())
            builder.setVibrate(Config.QUOTA_VALUES);
        // The notification is posted later on the application handler. Failures there are only
        // logged and never reach the caller.
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public final void run() {
                try {
                    Notification notification = builder.getNotification();
                    NotificationHelper.this.getNotificationManager().notify(paramInt1, notification);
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
     * Takes the same id that was passed to showNotification.
     */
    public final void cancelNotification(int paramInt) {
        getNotificationManager().cancel(paramInt);
    }
}
