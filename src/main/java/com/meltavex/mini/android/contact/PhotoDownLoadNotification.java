package com.meltavex.mini.android.contact;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 下载联系人头像时的进度通知。待下载的头像按地址记在 pendingNames 里（值为联系人序号），
 * 每个地址成功或失败后移出；全部结束时通知改为完成结果。
 */
public class PhotoDownLoadNotification {
    private static final int NOTIFICATION_ID = 0x0C0A7AC7;
    private static PhotoDownLoadNotification instance;

    private final Context context;
    private final NotificationManager notificationManager;
    private final HashMap<String, Integer> pendingNames = new HashMap<String, Integer>();
    private int total = 0;
    private int succeeded = 0;
    private int failed = 0;

    private PhotoDownLoadNotification(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized PhotoDownLoadNotification getInstance(Context context) {
        if (instance == null) {
            instance = new PhotoDownLoadNotification(context);
        }
        return instance;
    }

    /**
     * 正在下载的头像地址（与请求用的地址相同）。
     */
    public final synchronized HashMap<String, Integer> getPendingNames() {
        return pendingNames;
    }

    public final synchronized boolean hasPendingNames() {
        return !pendingNames.isEmpty();
    }

    public final synchronized void addContacts(ArrayList<Contact> contacts, boolean useMainUrl) {
        if (contacts == null) {
            return;
        }
        if (pendingNames.isEmpty()) {
            total = 0;
            succeeded = 0;
            failed = 0;
        }
        for (Contact contact : contacts) {
            String url = useMainUrl && Variables.isHighDensityScreen ? contact.mainUrl : contact.headUrl;
            if (!TextUtils.isEmpty(url) && !pendingNames.containsKey(url)) {
                pendingNames.put(url, total);
                total++;
            }
        }
        update();
    }

    public final synchronized void markContactSucceeded(String url) {
        if (pendingNames.remove(url) != null) {
            succeeded++;
            update();
        }
    }

    public final synchronized void markContactFailed(String url) {
        if (pendingNames.remove(url) != null) {
            failed++;
            update();
        }
    }

    public final synchronized void cancelAllNotifications() {
        pendingNames.clear();
        total = 0;
        succeeded = 0;
        failed = 0;
        notificationManager.cancel(NOTIFICATION_ID);
    }

    private void update() {
        if (total == 0) {
            notificationManager.cancel(NOTIFICATION_ID);
            return;
        }
        int done = succeeded + failed;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        if (pendingNames.isEmpty()) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle("联系人头像下载完成")
                    .setContentText("成功 " + succeeded + " 个，失败 " + failed + " 个")
                    .setAutoCancel(true);
        } else {
            builder.setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle("正在下载联系人头像")
                    .setContentText(done + "/" + total)
                    .setProgress(total, done, false)
                    .setOngoing(true);
        }
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
