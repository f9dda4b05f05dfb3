package com.meltavex.mini.android.backup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.MediaStore;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The photo backup check. BackupPhotoReceiver is woken every hour by the alarm set in
 * refreshSchedule, decides by the hour and the chosen frequency whether to look, asks
 * scanNewPhotos for the photos added since the last look and, when there are enough, calls
 * showBackupDialog, which posts the backup notification (its buttons open backup or beauty).
 */
public class BackupTask {
    private static final String PREFS = "photo_backup";
    private static final String KEY_LAST_SCAN = "last_scan_seconds";
    private static BackupTask instance;

    private final Context context = RenrenApplication.getContext();

    private BackupTask() {
    }

    public static synchronized BackupTask getInstance() {
        if (instance == null) {
            instance = new BackupTask();
        }
        return instance;
    }

    /**
     * Sets (or resets) the hourly alarm that sends BackupPhotoReceiver its broadcast, first at the
     * next full hour. Called after the frequency setting changes.
     */
    public final void refreshSchedule() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent pending = PendingIntent.getBroadcast(context, 0,
                new Intent(context, BackupPhotoReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pending);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.HOUR_OF_DAY, 1);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        alarmManager.setInexactRepeating(AlarmManager.RTC, next.getTimeInMillis(),
                AlarmManager.INTERVAL_HOUR, pending);
    }

    /**
     * Photos added to the media store since the previous scan, newest first. The first scan only
     * records the time and returns nothing, so the photos already on the phone are not offered.
     * Runs a content query: call it off the main thread.
     */
    public final ArrayList<PhotoInfoModel> scanNewPhotos() {
        ArrayList<PhotoInfoModel> result = new ArrayList<PhotoInfoModel>();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long nowSeconds = System.currentTimeMillis() / 1000L;
        long since = prefs.getLong(KEY_LAST_SCAN, -1L);
        prefs.edit().putLong(KEY_LAST_SCAN, nowSeconds).commit();
        if (since < 0) {
            return result;
        }
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, MediaStore.Images.Media.DATE_ADDED + ">?",
                    new String[]{String.valueOf(since)},
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return result;
            }
            while (cursor.moveToNext()) {
                PhotoInfoModel model = new PhotoInfoModel(String.valueOf(cursor.getLong(0)), cursor.getString(1));
                model.filePath = cursor.getString(1);
                model.fileSize = cursor.getLong(2);
                model.width = cursor.getInt(3);
                model.height = cursor.getInt(4);
                result.add(model);
            }
        } catch (RuntimeException e) {
            // No storage permission or no media store: nothing to offer this time.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Offers the backup of count new photos (sizeMb in total). From a receiver there is no window
     * to show a dialog in, so the offer is the backup notification.
     */
    public final void showBackupDialog(int count, long sizeMb) {
        BackupPhotoNotification.getInstance().showNotification(count);
    }
}
