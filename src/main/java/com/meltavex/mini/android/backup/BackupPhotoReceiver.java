/*
 * Broadcast receiver that decides whether to scan for new photos and offer a backup, based on
 * register age, hour of day, the auto-backup setting and the backup frequency. It stores
 * autoBackupEnabled, backupFrequency, photos and totalBytes on the instance because the scan task
 * started at the end reads and fills them after onReceive returns. During the 19 o'clock hour it
 * may also request a notice. A force extra in the intent skips the hour and frequency checks, but
 * not the register-age check.
 */
package com.meltavex.mini.android.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.Calendar;

public class BackupPhotoReceiver extends BroadcastReceiver {
    private static int RETRY_LIMIT = 3;

    ArrayList<PhotoInfoModel> photos = new ArrayList<PhotoInfoModel>();
    long totalBytes = 0;

    private static final Context mContext = RenrenApplication.getContext();
    private static final String TAG = "BackupPhotoReceiver";

    boolean autoBackupEnabled;
    int backupFrequency;
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        Methods.logInfo(TAG, "BackupPhotoReceiver onReceive()");

        // On delayed channels, nothing happens for users with no register time (0) or users
        // registered less than 10 days ago (864000000 ms is 10 × 86400000 ms).
        if (ResidentNotification.delayedChannels.contains(AppConfig.getChannelId())) {
            long registerUnixTime = SettingManager.getInstance().getRegisterTime();

            if (registerUnixTime == 0 || (System.currentTimeMillis() - registerUnixTime < 864000000)) {
                return;
            }
        }

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        int hour = now.get(Calendar.HOUR_OF_DAY);

        // 19点拉取通知内容
        if (hour == 19 && ConnectivityChangeReceiver.isUpdate()) {
            ServiceProvider.fetchNotice(new BackupPhotoReceiver$2(this), "brush_update");
        }

        // A zero user id triggers restoring the default account before the settings are read.
        if (Variables.user_id == 0)
            Methods.restoreDefaultAccount(context);

        boolean force = intent.getBooleanExtra("force", false);


        // Auto backup counts as enabled only if the setting is on and backup is not paused.
        autoBackupEnabled = SettingManager.getInstance().isAutoBackupEnabled() && !Variables.isBackupPaused();
        backupFrequency = SettingManager.getInstance().getBackupFrequency();

        if (!force) {
            // With auto backup off, prompts are considered only at the odd hours 9 through 21.
            if (!autoBackupEnabled && hour != 9 && hour != 11 && hour != 13 && hour != 15
                    && hour != 17 && hour != 19 && hour != 21) {
                return;
            }

            // A frequency of 0 is treated as 2 here; the stored setting is not changed.
            if (backupFrequency == 0) {
                backupFrequency = 2;
            }

            // With auto backup on, frequency 1 never prompts from an unforced broadcast.
            if (autoBackupEnabled && backupFrequency == 1) {
                return;
            }

            // Frequency 2 allows one prompt per calendar day, at 19 on wifi or at 21 on any
            // network. For example, with the last backup on day 40, day 41 at 19 without wifi
            // returns, while day 41 at 21 continues.
            if (autoBackupEnabled && backupFrequency == 2) {
                int currentDay = now.get(Calendar.DAY_OF_YEAR);
                long timestamp = SettingManager.getInstance().getLastBackupTime();
                Calendar then = Calendar.getInstance();
                then.setTimeInMillis(timestamp);
                int lastBackupDay = then.get(Calendar.DAY_OF_YEAR);

                if (
                        // 每天只处理一次
                        currentDay != lastBackupDay
                                &&
                                // 19点需连接wifi，21点则不限
                                ((Methods.isWifiConnected(mContext) && hour == 19) || hour == 21)
                    ) {

                } else {
                    return;
                }
            }

            // With auto backup on, frequency 3 uses the same odd-hour window as the disabled case.
            if (autoBackupEnabled && backupFrequency == 3) {
                if (hour != 9 && hour != 11 && hour != 13 && hour != 15
                        && hour != 17 && hour != 19 && hour != 21) {
                    return;
                }
            }
        }


        // Reset before each scan so that results from an earlier broadcast on this instance do not
        // add up.
        photos.clear();
        totalBytes = 0;

        new BackupPhotoReceiver$1(this).execute();
    }

    private void requestBrushUpdate() {
        ServiceProvider.fetchNotice(new BackupPhotoReceiver$2(this), "brush_update");
    }
}
