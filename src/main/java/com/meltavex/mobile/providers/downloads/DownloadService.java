package com.meltavex.mobile.providers.downloads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.meltavex.mobile.downloadprovider.R$string;
import com.meltavex.mobile.providers.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches the pending downloads of the DownloadProvider over HTTP, a few at a time, and keeps
 * their rows up to date (status, bytes, file). A download whose row is deleted stops. A finished
 * or failed download shows a notification whose click sends
 * android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED to this app.
 */
public class DownloadService extends Service {
    public static final String ACTION_NOTIFICATION_CLICKED = "android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED";
    private static final String CHANNEL_ID = "downloads";
    private static final int MAX_PARALLEL = 3;
    private static final int BUFFER_SIZE = 8192;
    private static final long PROGRESS_INTERVAL_MS = 500;
    private static final int TIMEOUT_MS = 20 * 1000;

    private final Set<Long> active = new HashSet<Long>();
    private ExecutorService executor;
    /** The service stops only when no newer start came in (stopSelf of this id). */
    private volatile int lastStartId;
    /** The last start id whose pending rows are all in active; guarded by active. */
    private int handledStartId;

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newFixedThreadPool(MAX_PARALLEL);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        startPendingDownloads();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Starts every pending download, and every running one left over from an earlier run.
     */
    private void startPendingDownloads() {
        Cursor cursor = getContentResolver().query(DownloadProvider.CONTENT_URI, new String[]{DownloadProvider._ID},
                DownloadProvider.COLUMN_STATUS + " IN (?,?)",
                new String[]{String.valueOf(DownloadManager.STATUS_PENDING), String.valueOf(DownloadManager.STATUS_RUNNING)},
                DownloadProvider._ID);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                final long id = cursor.getLong(0);
                synchronized (active) {
                    if (!active.add(id)) {
                        continue;
                    }
                }
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            download(id);
                        } finally {
                            finished(id);
                        }
                    }
                });
            }
        } finally {
            cursor.close();
        }
        synchronized (active) {
            handledStartId = lastStartId;
            if (active.isEmpty()) {
                stopSelf(handledStartId);
            }
        }
    }

    private void finished(long id) {
        synchronized (active) {
            active.remove(id);
            if (active.isEmpty()) {
                stopSelf(handledStartId);
            }
        }
    }

    private void download(long id) {
        ContentResolver resolver = getContentResolver();
        Uri rowUri = ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id);
        String url;
        String dir;
        String fileName;
        String title;
        Cursor cursor = resolver.query(rowUri, new String[]{DownloadProvider.COLUMN_URI,
                DownloadProvider.COLUMN_DESTINATION_DIR, DownloadProvider.COLUMN_FILE_NAME,
                DownloadProvider.COLUMN_TITLE}, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            url = cursor.getString(0);
            dir = cursor.getString(1);
            fileName = cursor.getString(2);
            title = cursor.getString(3);
        } finally {
            cursor.close();
        }

        ContentValues values = new ContentValues();
        values.put(DownloadProvider.COLUMN_STATUS, DownloadManager.STATUS_RUNNING);
        if (resolver.update(rowUri, values, null, null) == 0) {
            return;
        }
        File file = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setInstanceFollowRedirects(true);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            String mimeType = conn.getContentType();
            if (mimeType != null && mimeType.indexOf(';') > 0) {
                mimeType = mimeType.substring(0, mimeType.indexOf(';')).trim();
            }
            if (TextUtils.isEmpty(fileName)) {
                fileName = chooseFileName(conn.getURL().toString(), conn.getHeaderField("Content-Disposition"), mimeType);
            }
            File folder = TextUtils.isEmpty(dir) ? getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : new File(dir);
            if (folder == null || (!folder.isDirectory() && !folder.mkdirs())) {
                throw new IOException("no destination folder: " + folder);
            }
            file = uniqueFile(folder, fileName);
            long total = conn.getContentLength();
            values.clear();
            values.put(DownloadProvider.COLUMN_DATA, file.getPath());
            values.put(DownloadProvider.COLUMN_TOTAL_BYTES, total);
            values.put(DownloadProvider.COLUMN_MIME_TYPE, mimeType);
            if (TextUtils.isEmpty(title)) {
                values.put(DownloadProvider.COLUMN_TITLE, file.getName());
                title = file.getName();
            }
            if (resolver.update(rowUri, values, null, null) == 0) {
                return;
            }

            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            long current = 0;
            long lastUpdate = 0;
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    long now = System.currentTimeMillis();
                    if (now - lastUpdate >= PROGRESS_INTERVAL_MS) {
                        lastUpdate = now;
                        values.clear();
                        values.put(DownloadProvider.COLUMN_CURRENT_BYTES, current);
                        if (resolver.update(rowUri, values, null, null) == 0 || Thread.currentThread().isInterrupted()) {
                            // removed, or the service is going away
                            file.delete();
                            return;
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            values.clear();
            values.put(DownloadProvider.COLUMN_CURRENT_BYTES, current);
            values.put(DownloadProvider.COLUMN_TOTAL_BYTES, current);
            values.put(DownloadProvider.COLUMN_STATUS, DownloadManager.STATUS_SUCCESSFUL);
            if (resolver.update(rowUri, values, null, null) == 0) {
                file.delete();
                return;
            }
            notifyDone(id, title, true);
        } catch (IOException e) {
            if (file != null) {
                file.delete();
            }
            values.clear();
            values.put(DownloadProvider.COLUMN_STATUS, DownloadManager.STATUS_FAILED);
            if (resolver.update(rowUri, values, null, null) > 0) {
                notifyDone(id, TextUtils.isEmpty(title) ? url : title, false);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The name from Content-Disposition, else the last segment of the url, else "downloadfile"
     * with the extension of the mime type.
     */
    static String chooseFileName(String url, String contentDisposition, String mimeType) {
        String name = null;
        if (contentDisposition != null) {
            int index = contentDisposition.toLowerCase().indexOf("filename=");
            if (index >= 0) {
                name = contentDisposition.substring(index + 9).trim();
                int end = name.indexOf(';');
                if (end >= 0) {
                    name = name.substring(0, end);
                }
                name = name.replace("\"", "").trim();
            }
        }
        if (TextUtils.isEmpty(name)) {
            String path = Uri.parse(url).getLastPathSegment();
            name = path;
        }
        if (name != null) {
            name = name.substring(name.lastIndexOf('/') + 1).replace("\\", "");
        }
        if (TextUtils.isEmpty(name) || name.startsWith(".")) {
            name = "downloadfile";
        }
        if (name.indexOf('.') < 0 && mimeType != null) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (extension != null) {
                name = name + "." + extension;
            }
        }
        return name;
    }

    /**
     * name, or name-1, name-2 ... before the extension when a file of that name exists.
     */
    private static File uniqueFile(File folder, String name) {
        File file = new File(folder, name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, base + "-" + i + extension);
        }
        return file;
    }

    private void notifyDone(long id, String title, boolean success) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent clicked = new Intent(ACTION_NOTIFICATION_CLICKED);
        clicked.setPackage(getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, clicked, flags);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(success ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_notify_error)
                .setContentTitle(title)
                .setContentText(getString(success ? R$string.download_success : R$string.download_error))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify((int) id, builder.build());
    }
}
