package com.meltavex.mobile.providers.downloads;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.meltavex.mobile.providers.DownloadManager;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Keeps the downloads (one row each) for DownloadManager, DownloadService and DownloadList. An
 * insert starts the DownloadService; a delete also deletes the downloaded file. A finished
 * download's file is opened through its content uri.
 */
public class DownloadProvider extends ContentProvider {
    public static final String AUTHORITY = "com.meltavex.mobile.providers.downloads";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloads");

    public static final String _ID = "_id";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_DESTINATION_DIR = "dest_dir";
    public static final String COLUMN_FILE_NAME = "file_name";
    /** Path of the downloaded file, set once it is known. */
    public static final String COLUMN_DATA = "_data";
    public static final String COLUMN_MIME_TYPE = "mimetype";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TOTAL_BYTES = "total_bytes";
    public static final String COLUMN_CURRENT_BYTES = "current_bytes";
    public static final String COLUMN_LAST_MODIFIED = "lastmod";
    public static final String COLUMN_NOTIFICATION_PACKAGE = "notificationpackage";

    private static final String DB_NAME = "downloads.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "downloads";
    private static final int MATCH_DOWNLOADS = 1;
    private static final int MATCH_DOWNLOAD_ID = 2;
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(AUTHORITY, "downloads", MATCH_DOWNLOADS);
        uriMatcher.addURI(AUTHORITY, "downloads/#", MATCH_DOWNLOAD_ID);
    }

    private SQLiteOpenHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case MATCH_DOWNLOADS:
                return "vnd.android.cursor.dir/download";
            case MATCH_DOWNLOAD_ID:
                Cursor cursor = query(uri, new String[]{COLUMN_MIME_TYPE}, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                        return cursor.getString(0);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return "vnd.android.cursor.item/download";
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Where where = where(uri, selection, selectionArgs);
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, projection, where.selection, where.args,
                null, null, sortOrder);
        if (cursor != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != MATCH_DOWNLOADS || values == null
                || TextUtils.isEmpty(values.getAsString(COLUMN_URI))) {
            throw new IllegalArgumentException("Unknown URI or no download uri: " + uri);
        }
        ContentValues row = new ContentValues(values);
        row.put(COLUMN_STATUS, DownloadManager.STATUS_PENDING);
        row.put(COLUMN_CURRENT_BYTES, 0);
        row.put(COLUMN_TOTAL_BYTES, -1);
        row.put(COLUMN_LAST_MODIFIED, System.currentTimeMillis());
        long id = dbHelper.getWritableDatabase().insert(TABLE, null, row);
        if (id < 0) {
            return null;
        }
        notifyChange();
        Context context = getContext();
        context.startService(new Intent(context, DownloadService.class));
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Where where = where(uri, selection, selectionArgs);
        ContentValues row = new ContentValues(values);
        row.put(COLUMN_LAST_MODIFIED, System.currentTimeMillis());
        int count = dbHelper.getWritableDatabase().update(TABLE, row, where.selection, where.args);
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Where where = where(uri, selection, selectionArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{COLUMN_DATA}, where.selection, where.args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path)) {
                    new File(path).delete();
                }
            }
        } finally {
            cursor.close();
        }
        int count = db.delete(TABLE, where.selection, where.args);
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    /**
     * Opens a finished download's file for reading.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (uriMatcher.match(uri) != MATCH_DOWNLOAD_ID || !"r".equals(mode)) {
            throw new FileNotFoundException("Only a download's file can be read: " + uri);
        }
        Cursor cursor = query(uri, new String[]{COLUMN_DATA, COLUMN_STATUS}, null, null, null);
        String path = null;
        try {
            if (cursor != null && cursor.moveToFirst() && cursor.getInt(1) == DownloadManager.STATUS_SUCCESSFUL) {
                path = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (path == null) {
            throw new FileNotFoundException("No finished download: " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
    }

    private static Where where(Uri uri, String selection, String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            case MATCH_DOWNLOADS:
                return new Where(selection, selectionArgs);
            case MATCH_DOWNLOAD_ID: {
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    return new Where(_ID + "=?", new String[]{id});
                }
                int n = selectionArgs == null ? 0 : selectionArgs.length;
                String[] args = new String[n + 1];
                args[0] = id;
                if (n > 0) {
                    System.arraycopy(selectionArgs, 0, args, 1, n);
                }
                return new Where(_ID + "=? AND (" + selection + ")", args);
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private static final class Where {
        final String selection;
        final String[] args;

        Where(String selection, String[] args) {
            this.selection = selection;
            this.args = args;
        }
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " ("
                    + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_URI + " TEXT NOT NULL, "
                    + COLUMN_TITLE + " TEXT, "
                    + COLUMN_DESCRIPTION + " TEXT, "
                    + COLUMN_DESTINATION_DIR + " TEXT, "
                    + COLUMN_FILE_NAME + " TEXT, "
                    + COLUMN_DATA + " TEXT, "
                    + COLUMN_MIME_TYPE + " TEXT, "
                    + COLUMN_STATUS + " INTEGER, "
                    + COLUMN_TOTAL_BYTES + " INTEGER, "
                    + COLUMN_CURRENT_BYTES + " INTEGER, "
                    + COLUMN_LAST_MODIFIED + " INTEGER, "
                    + COLUMN_NOTIFICATION_PACKAGE + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
