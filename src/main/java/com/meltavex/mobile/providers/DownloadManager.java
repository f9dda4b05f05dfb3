package com.meltavex.mobile.providers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.meltavex.mobile.providers.downloads.DownloadProvider;

import java.io.File;

/**
 * The app's download manager: a download is a row of the DownloadProvider, which the
 * DownloadService fetches over HTTP into its destination folder.
 */
public class DownloadManager {
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    private final ContentResolver resolver;
    private final String packageName;

    public DownloadManager(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.packageName = packageName;
    }

    /**
     * Queues the download and returns its id; the DownloadService starts it.
     */
    public long enqueue(Request request) {
        ContentValues values = request.toContentValues(packageName);
        Uri uri = resolver.insert(DownloadProvider.CONTENT_URI, values);
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    /**
     * Cancels the downloads and deletes them with their files; returns how many were removed.
     */
    public int remove(long... ids) {
        if (ids == null || ids.length == 0) {
            return 0;
        }
        StringBuilder where = new StringBuilder(DownloadProvider._ID + " IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ",?");
            args[i] = String.valueOf(ids[i]);
        }
        where.append(')');
        return resolver.delete(DownloadProvider.CONTENT_URI, where.toString(), args);
    }

    /**
     * All downloads, newest first.
     */
    public Cursor query() {
        return resolver.query(DownloadProvider.CONTENT_URI, null, null, null,
                DownloadProvider.COLUMN_LAST_MODIFIED + " DESC");
    }

    /**
     * Queues a failed download again.
     */
    public void restart(long id) {
        ContentValues values = new ContentValues();
        values.put(DownloadProvider.COLUMN_STATUS, STATUS_PENDING);
        values.put(DownloadProvider.COLUMN_CURRENT_BYTES, 0);
        resolver.update(ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id), values, null, null);
    }

    /**
     * One download: its source and where it goes.
     */
    public static class Request {
        private final Uri uri;
        private String destinationDir;
        private String fileName;
        private CharSequence title;
        private CharSequence description;

        public Request(Uri uri) {
            if (uri == null || (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme()))) {
                throw new IllegalArgumentException("Can only download HTTP URIs: " + uri);
            }
            this.uri = uri;
        }

        /**
         * The file goes to the public folder of the given type; a subPath ending in '/' is a
         * folder in it, and the file is named after the response.
         */
        public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            if (subPath == null || subPath.endsWith("/")) {
                destinationDir = subPath == null ? dir.getPath() : new File(dir, subPath).getPath();
                fileName = null;
            } else {
                int slash = subPath.lastIndexOf('/');
                destinationDir = slash < 0 ? dir.getPath() : new File(dir, subPath.substring(0, slash)).getPath();
                fileName = subPath.substring(slash + 1);
            }
            return this;
        }

        public Request setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Request setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        ContentValues toContentValues(String packageName) {
            ContentValues values = new ContentValues();
            values.put(DownloadProvider.COLUMN_URI, uri.toString());
            values.put(DownloadProvider.COLUMN_DESTINATION_DIR, destinationDir);
            values.put(DownloadProvider.COLUMN_FILE_NAME, fileName);
            values.put(DownloadProvider.COLUMN_TITLE, title == null ? null : title.toString());
            values.put(DownloadProvider.COLUMN_DESCRIPTION, description == null ? null : description.toString());
            values.put(DownloadProvider.COLUMN_NOTIFICATION_PACKAGE, packageName);
            return values;
        }
    }
}
