package com.meltavex.mini.android.gallery;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.meltavex.mini.android.utils.SharedPrefHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Reads the phone's photo albums (media buckets) with their photo counts and covers off the UI
 * thread, counts the videos (kept as "video_count"), and hands the albums to the listener on the
 * UI thread.
 */
class AlbumLoadTask extends Thread {

    interface LoadAlbumListener {
        void onAlbumsLoaded(ArrayList<AlbumItem> albums, ArrayList<String> ids);
    }

    private final Context context;
    private final LoadAlbumListener listener;

    AlbumLoadTask(Context context, LoadAlbumListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void run() {
        final LinkedHashMap<String, AlbumItem> albums = new LinkedHashMap<String, AlbumItem>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String bucketId = cursor.getString(2);
                String path = cursor.getString(1);
                if (bucketId == null || path == null) {
                    continue;
                }
                AlbumItem album = albums.get(bucketId);
                if (album == null) {
                    String folder = new File(path).getParent();
                    album = new AlbumItem(bucketId, cursor.getString(3), folder);
                    // The newest photo is the cover.
                    album.thumbnailId = cursor.getInt(0);
                    album.thumbnailPath = path;
                    albums.put(bucketId, album);
                }
                album.itemCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        int videoCount = 0;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID},
                    MediaStore.Video.Media.DURATION + " > ? AND " + MediaStore.Video.Media.DURATION + " < ?",
                    new String[]{"5000", "1800000"}, null);
            videoCount = cursor != null ? cursor.getCount() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        SharedPrefHelper.putInt("video_count", videoCount);
        final ArrayList<AlbumItem> list = new ArrayList<AlbumItem>(albums.values());
        final ArrayList<String> ids = new ArrayList<String>(albums.keySet());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAlbumsLoaded(list, ids);
            }
        });
    }
}
