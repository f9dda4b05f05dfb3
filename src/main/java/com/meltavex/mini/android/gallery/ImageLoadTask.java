package com.meltavex.mini.android.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the phone's photos (and, by mode, videos) of the chosen albums page by page off the UI
 * thread and hands each page to the listener on the UI thread. Mode 1 is photos and videos, 2
 * photos only, 3 videos only; videos come whole with the first page.
 */
class ImageLoadTask {
    private static final int PAGE_SIZE = 100;

    interface LoadImageListener {
        /** page is 1 for the first page, which replaces the list; later pages are appended. */
        void onImagesLoaded(ArrayList<GalleryItem> items, int page);
    }

    private final Context context;
    private final LoadImageListener listener;
    private final ArrayList<String> albumIds;
    private final int mode;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int page;
    private boolean running;
    private boolean hasMore = true;
    private volatile boolean cancelled;

    ImageLoadTask(Context context, LoadImageListener listener, ArrayList<String> albumIds, int mode) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.albumIds = albumIds != null ? new ArrayList<String>(albumIds) : new ArrayList<String>();
        this.mode = mode;
    }

    /** Loads the first page. */
    final void start() {
        page = 0;
        hasMore = true;
        loadMore();
    }

    /** Loads the next page, unless one is loading or all are loaded. */
    final void loadMore() {
        if (running || !hasMore || cancelled) {
            return;
        }
        running = true;
        final int nextPage = page + 1;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                final ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
                if (nextPage == 1 && mode != 2) {
                    items.addAll(queryVideos());
                }
                boolean more = false;
                if (mode != 3) {
                    more = queryImages(items, (nextPage - 1) * PAGE_SIZE);
                }
                final boolean pageHasMore = more;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        running = false;
                        if (cancelled) {
                            return;
                        }
                        page = nextPage;
                        hasMore = pageHasMore;
                        listener.onImagesLoaded(items, nextPage);
                    }
                });
            }
        });
    }

    final void cancel() {
        cancelled = true;
        executor.shutdownNow();
    }

    private String bucketSelection(String column, ArrayList<String> args) {
        StringBuilder where = new StringBuilder();
        for (String id : albumIds) {
            if (id == null || "-1".equals(id)) {
                continue;
            }
            where.append(where.length() == 0 ? column + " IN (?" : ",?");
            args.add(id);
        }
        if (where.length() > 0) {
            where.append(")");
        }
        return where.length() > 0 ? where.toString() : null;
    }

    // Adds one page of photos from offset; true when more follow.
    private boolean queryImages(ArrayList<GalleryItem> items, int offset) {
        ContentResolver resolver = context.getContentResolver();
        ArrayList<String> args = new ArrayList<String>();
        String where = bucketSelection(MediaStore.Images.Media.BUCKET_ID, args);
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.SIZE};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where,
                    args.isEmpty() ? null : args.toArray(new String[args.size()]),
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (cursor == null || !cursor.moveToPosition(offset)) {
                return false;
            }
            int read = 0;
            do {
                read++;
                String path = cursor.getString(1);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                GalleryItem item = new GalleryItem();
                item.setId(cursor.getInt(0));
                item.setPath(path);
                item.setImageUrl("file://" + path);
                item.setDateTaken(cursor.getLong(2));
                item.setSizeBytes(cursor.getLong(3));
                items.add(item);
            } while (read < PAGE_SIZE && cursor.moveToNext());
            return !cursor.isLast() && !cursor.isAfterLast();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Videos between 5 s and 30 min long, newest first.
    private ArrayList<GalleryItem> queryVideos() {
        ArrayList<GalleryItem> videos = new ArrayList<GalleryItem>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.BUCKET_ID};
        String where = MediaStore.Video.Media.DURATION + " > ? AND " + MediaStore.Video.Media.DURATION + " < ?";
        ArrayList<String> args = new ArrayList<String>();
        args.add("5000");
        args.add("1800000");
        String buckets = bucketSelection(MediaStore.Video.Media.BUCKET_ID, args);
        if (buckets != null) {
            where += " AND " + buckets;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    where, args.toArray(new String[args.size()]), MediaStore.Video.Media.DATE_TAKEN + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                VideoItem item = new VideoItem();
                item.setId(cursor.getInt(0));
                item.setPath(path);
                item.setImageUrl("file://" + path);
                item.setDateTaken(cursor.getLong(2));
                item.setDuration(cursor.getLong(3));
                item.setSize(cursor.getLong(4));
                item.setAlbumId(cursor.getString(5));
                videos.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }
}
