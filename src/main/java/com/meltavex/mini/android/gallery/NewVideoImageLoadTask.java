/*
 * Loads local images or videos from the Android media store on a worker thread and hands each
 * batch to a listener on the main thread. A caller sets the mode, the album filter and the already
 * chosen or excluded items, then calls execute for the first batch and loadMore for later ones.
 * Images are paged by limit and offset taken from pageIndex, while videos are paged by shrinking a
 * date-taken window whose upper bound moves to the oldest date of the last batch. Rows are dropped
 * when their file is missing, their album is not wanted, or they fail size, gif or duration
 * filters, and are marked selected when they match items the caller already holds.
 */
package com.meltavex.mini.android.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Video;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

//图片/视频加载任务类，不借力于CursorLoader本身，单开线程进行每页内容的读取。读取一页后通知listener
public class NewVideoImageLoadTask implements Runnable {
    /**
     * Rows per image page; together with pageIndex it gives the offset of each image query.
     */
    private static final int PAGE_SIZE = 100;

    private static String PHOTO_COUNT = "photo_count";

    private static String videoCountKey = "video_count";

    /**
     * Chooses what run queries: 2 loads images, 1 or 3 load videos, and any other value runs no
     * query and calls no listener.
     */
    int mode;

    private int mPhotoCount;

    /**
     * Bucket ids to keep; null or empty means every album. Replaced by setAlbumIds, which also
     * restarts paging.
     */
    private ArrayList<String> albumIds = new ArrayList<String>();

    /**
     * Items the caller already holds; image rows with a matching id start selected and take the
     * path stored here.
     */
    private ArrayList<PhotoInfoModel> existingPhotos = null;

    /**
     * Photos whose file path, original path or save path must not appear in image results.
     */
    private ArrayList<PhotoInfoModel> excludedPhotos = null;

    /**
     * Videos the caller already holds; a queried video whose path is found here starts selected.
     */
    private ArrayList<VideoItem> existingVideos = null;

    /**
     * Image and video results of the latest run; each run replaces them before querying, and the
     * posted main-thread task reads them.
     */
    ArrayList<GalleryItem> itemList = new ArrayList<GalleryItem>();

    ArrayList<GalleryItem> videoList = new ArrayList<GalleryItem>();

    // 当前页数
    int pageIndex = 1;

    /**
     * Set on a load's start and cleared on the main thread after the listener gets its batch;
     * loadMore does nothing while it is set.
     */
    boolean isRunning;

    LoadImageListener listener;

    // 用于视频查询，记录一次查询的最小DateTaken和最大dateTaken
    private long minDateTaken = 0l;

    /**
     * Upper date-taken bound of the next video query; it starts unbounded and drops to the oldest
     * date of each returned batch, so the next call yields older videos.
     */
    private long maxDateTaken = Long.MAX_VALUE;

    /**
     * Bound to the main looper so listener calls run on the UI thread, not on the loader thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public NewVideoImageLoadTask(LoadImageListener loadListener) {
        this.listener = loadListener;
    }

    /**
     * Packs a millisecond timestamp into a yyyymmdd number in the default time zone; Calendar
     * months start at 0, so day 5 of March gives year * 10000 + 3 * 100 + 5, ending in 0305.
     */
    private static long toDateInt(long dateTaken) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateTaken);
        long dateInt = cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1)
                * 100 + cal.get(Calendar.DAY_OF_MONTH);
        return dateInt;
    }

    @SuppressWarnings("deprecation")
    private ArrayList<GalleryItem> queryVideos() {
        Cursor cursor = null;
        ArrayList<GalleryItem> videoItems = new ArrayList<GalleryItem>();
        Context context = RenrenApplication.getContext();
        ContentResolver cr = context.getContentResolver();
        String[] projection_2 = { Video.Media.DATA, Video.Media._ID,
                Video.Media.DURATION, Video.Media.DATE_TAKEN,
                Video.VideoColumns.BUCKET_ID, Video.VideoColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.SIZE };

        // Bound to the two question marks of the where clause in order, lower bound first.
        String[] select_2 = { "" + minDateTaken, "" + maxDateTaken };
        // Duration is in milliseconds, so only clips longer than 5 seconds and shorter than 30
        // minutes pass.
        String where_2 = Video.VideoColumns.DATE_TAKEN + " > ? AND "
                + Video.VideoColumns.DATE_TAKEN + " < ? AND "
                + Video.VideoColumns.DURATION + ">" + 5000 + " AND "
                + Video.VideoColumns.DURATION + "< 1800000";

        // 每次在最大和最小的时间范围内查询
        new StringBuilder("projection_2:").append(projection_2).append(" , where_2:")
                .append(where_2).append(" , START:").append(minDateTaken).append(" , END :")
                .append(maxDateTaken).toString();

        try {
            // No limit is set here; a batch holds every matching row inside the current date
            // window.
            cursor = cr.query(Video.Media.EXTERNAL_CONTENT_URI, projection_2, where_2,
                    select_2, Video.Media.DATE_TAKEN + " desc");
            while (cursor != null && cursor.moveToNext()) {

                int idColumn = cursor.getColumnIndex(Video.Media._ID);
                int durtionColumn = cursor.getColumnIndex(Video.Media.DURATION);
                int pathColumn = cursor.getColumnIndex(Video.Media.DATA);
                int dateColumn = cursor.getColumnIndex(Video.Media.DATE_TAKEN);
                int albumIdColumn = cursor.getColumnIndex(Video.Media.BUCKET_ID);
                int albumNameColumn = cursor
                        .getColumnIndex(Video.Media.BUCKET_DISPLAY_NAME);
                int sizeColumn = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                int dataColumnIndex = cursor.getColumnIndexOrThrow(Video.Media.DATA);
                String absPath = cursor.getString(dataColumnIndex);

                int id = cursor.getInt(idColumn);
                String path = cursor.getString(pathColumn);

                long dateTaken = cursor.getLong(dateColumn);
                // 单条记录出错时只跳过这一条
                try {
                    new StringBuilder("dateTaken:=").append(dateTaken).toString();
                    // A date in the future is treated as absent and stored as -1.
                    if (dateTaken > System.currentTimeMillis()) {
                        dateTaken = -1;
                    } // 如果时间晚于当前，则认为没有这个字段

                    String albumId = cursor.getString(albumIdColumn);

                    // 如果设置了albumIds，则过滤掉不在这些相册中的视频
                    if (!(albumIds == null || albumIds.isEmpty())) {
                        // 获取这个id所在的目录。看看有没有当前这个目录图片
                        boolean isFound = false;
                        for (int i = 0; i < albumIds.size(); i++) {
                            String strAlbumId = albumIds.get(i);
                            new StringBuilder("albumId:").append(albumId).append("  strAlbumId:")
                                    .append(strAlbumId).toString();
                            if (strAlbumId.equals(albumId)) {
                                isFound = true;
                            }
                        }
                        if (!isFound) {
                            continue;
                        }
                    }

                    cursor.getString(albumNameColumn);
                    // Rows whose file is gone from disk are left out, as the media index can list
                    // deleted files.
                    File f = new File(path);

                    // 过滤掉不存在的情况
                    if (!f.exists()) {
                        continue;
                    }

                    final VideoItem galleryItem = new VideoItem();

                    galleryItem.setId(id);

                    galleryItem.setDateTaken(dateTaken);

                    galleryItem.setIsVideo(true);

                    // A video with no bucket id is dropped, even though its other fields are
                    // already filled in.
                    if (albumId != null) {
                        galleryItem.setAlbumId(albumId);
                    } else {
                        continue;
                    }

                    galleryItem.setPath(path);
                    long duration = cursor.getLong(durtionColumn);
                    galleryItem.setDuration(duration);
                    long size = cursor.getLong(sizeColumn);
                    galleryItem.setSize(size);

                    // Selection is matched by absolute path through ImageUtil.indexOfVideo; -1
                    // means the video is not in the caller's list.
                    if (existingVideos != null && existingVideos.size() > 0) {
                        int idIndex = ImageUtil.indexOfVideo(absPath, existingVideos);
                        new StringBuilder("idIndex:").append(idIndex).toString();
                        if (idIndex != -1) {
                            galleryItem.setSelected(true);
                        } else {
                            galleryItem.setSelected(false);
                        }
                    } else {
                        galleryItem.setSelected(false);
                    }

                    videoItems.add(galleryItem);
                } catch (Exception e) {
                    // An error on one row is logged and only that row is lost; the loop goes on
                    // with the next row.
                    e.printStackTrace();
                }
            }
            // Rows come newest first, so the last kept item has the oldest date; using it as the
            // next upper bound keeps the following batch strictly older. With no rows kept the
            // window stays as it was.
            if (videoItems.size() > 0) {
                maxDateTaken = videoItems.get(videoItems.size() - 1).getDateTaken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return videoItems;
    }

    /**
     * Returns page pageIndex of images, newest first, with gifs, files of 10 KB or less, missing
     * files and excluded or conflicting entries removed.
     */
    private ArrayList<GalleryItem> queryImages() {
        Cursor cursor = null;
        ArrayList<GalleryItem> imgList = new ArrayList<GalleryItem>();
        // True when no album filter is set, so the query spans every bucket.
        boolean isAll = albumIds == null || albumIds.isEmpty();

        Context context = RenrenApplication.getContext();
        ContentResolver cr = context.getContentResolver();
        String[] projection_2 = new String[]{ MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.BUCKET_ID};

        // Before R, paging is done by appending LIMIT and OFFSET to the sort order. Page 3 gives
        // "limit 100 offset 200". From R on, the media store refuses that, so the same limit and
        // offset go as query arguments.
        String orderBy = MediaStore.Images.Media.DATE_TAKEN + " desc" +" limit "+PAGE_SIZE+" offset "+(pageIndex-1) * PAGE_SIZE;

        String[] select_2 = null;
        String where_2 = null;

        if (isAll) {
            // Without an album filter only size and the gif extension limit the rows.
            where_2 = "(_size> 10 * 1024  and (_data not like '%.gif') )";
        } else {

            String allAlbumId = "";
            // For album ids a and b this builds ((_data not like '%.gif') and ((bucket_id = ?) OR
            // (bucket_id = ?)) AND (_size> 10 * 1024)), with one placeholder per id.
            where_2 = "((" + ImageColumns.DATA + " not like '%.gif')" + " and ((";
            for (int i = 0; i < albumIds.size(); i++) {
                String ablumId = albumIds.get(i);
                if (i != albumIds.size() - 1) {
                    where_2 += ImageColumns.BUCKET_ID + " = ?) OR (";
                    allAlbumId += ablumId + ",";
                } else {
                    where_2 += ImageColumns.BUCKET_ID + " = ?)) AND (_size> 10 * 1024))";
                    allAlbumId += ablumId;
                }
            }
            // Ids are joined with commas and split back into one argument per placeholder, in list
            // order.
            select_2 = allAlbumId.split(",");

            new StringBuilder("projection_2:").append(projection_2).append(" , where_2:")
                    .append(where_2).append(" , select_2:").append(select_2)
                    .append(" , order_2:").append(orderBy).toString();

        }
        try {
            // Both branches use the same filter, sort and paging, passed in the form each platform
            // level accepts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, where_2);
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, select_2);
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        MediaStore.Images.Media.DATE_TAKEN + " desc");
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, PAGE_SIZE);
                queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET, (pageIndex - 1) * PAGE_SIZE);
                cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection_2, queryArgs, null);
            } else {
                cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection_2, where_2, select_2, orderBy);
            }

            while (cursor != null && cursor.moveToNext()) {
                int idcolumn = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int dataColumnIndex = cursor.getColumnIndexOrThrow(ImageColumns.DATA);
                int date_takenColumIndex = cursor
                        .getColumnIndexOrThrow(ImageColumns.DATE_TAKEN);
                int bucket_idcolumn = cursor.getColumnIndexOrThrow(ImageColumns.BUCKET_ID);
                int imgId = cursor.getInt(idcolumn);
                String absPath = cursor.getString(dataColumnIndex);
                Long dd = cursor.getLong(date_takenColumIndex);
                String albumId = cursor.getString(bucket_idcolumn);

                // Gifs are filtered again here, case-insensitively, since the SQL like only
                // excludes a lowercase extension.
                if (TextUtils.isEmpty(absPath) || absPath.toLowerCase().endsWith(".gif")) {
                    Methods.log("absPath is empty, imgId is " + imgId);
                    continue;
                }
                File f = new File(absPath);

                // 过滤掉不存在的情况
                if (!f.exists()) {
                    Methods.log("file not exist, imgId is " + imgId);
                    continue;
                }

                final GalleryItem galleryItem = new GalleryItem();

                // An id of -1 is looked up again by path through MultiImageManager; if that also
                // yields -1 the row is skipped.
                if (imgId == -1) {
                    Methods.log("item.getId() == -1, imgId is " + imgId);
                    imgId = MultiImageManager.getMediaIdByPath(
                            RenrenApplication.getContext(), absPath);
                }

                if (imgId != -1) {
                    galleryItem.setId(imgId);
                } else {
                    Methods.log("getview   item.getId() == -1, imgId is " + imgId);
                    continue;
                }

                Methods.log("albumId is " + albumId + ", imgId is " + imgId
                        + ", imgPath is " + absPath);

                galleryItem.setDateTaken(dd);

                long dateTaken = dd;
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(dateTaken);
                // Same yyyymmdd packing as toDateInt, stored so items can be grouped by day.
                long dateInt = cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1)
                        * 100 + cal.get(Calendar.DAY_OF_MONTH);

                galleryItem.setDateInt(dateInt);

                if (albumId != null) {
                    galleryItem.setAlbumId(albumId);
                }

                galleryItem.setPath(absPath);

                // 跳过与已有记录冲突或被排除的图片
                if (!containsExisting(galleryItem) && !isExcluded(absPath)) {

                    if (existingPhotos != null && existingPhotos.size() > 0) {

                        // Matching here is by media id; a hit marks the item selected, swaps in
                        // the existing file path and writes the row's bucket id back into the
                        // caller's model.
                        int idIndex = ImageUtil.indexOfPhoto(imgId,
                                existingPhotos);
                        if (idIndex != -1) {
                            String path = existingPhotos.get(idIndex).filePath;
                            String originalPath = absPath;
                            Methods.log("absPath=" + originalPath + " path=" + path);
                            galleryItem.setSelected(true);
                            galleryItem.setPath(path);
                            if (albumId != null) {
                                // Assumes the bucket id is numeric; if parsing fails the exception
                                // ends the whole query and returns the rows gathered so far.
                                existingPhotos.get(idIndex).albumId = Long.parseLong(albumId);
                            }
                        }

                    }
                    imgList.add(galleryItem);

                }

            }
            final int size = imgList.size();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            cursor = null;
        }

        return imgList;

    }

    /**
     * Adds the media store's total image count to mPhotoCount and saves the sum to shared
     * preferences, even when the query fails.
     */
    private void countPhotos() {
        Cursor cursor = null;
        Context context = RenrenApplication.getContext();

        ContentResolver cr = context.getContentResolver();

        String[] projection = { "count(*)", MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.BUCKET_ID };

        try {
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, null);
            if (cursor != null && cursor.moveToNext()) {

                // Reads the count(*) column of the first row; with no row the running count stays
                // unchanged.
                int d = cursor.getInt(cursor.getColumnIndexOrThrow("count(*)"));
                mPhotoCount += d;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            SharedPrefHelper.putInt(PHOTO_COUNT, mPhotoCount);
        }

    }

    /**
     * True when an existing photo has the same file path but a different id, meaning that path is
     * now held by another media row.
     */
    private boolean containsExisting(GalleryItem item) {
        if (existingPhotos != null && existingPhotos.size() > 0) {
            for (PhotoInfoModel photo : existingPhotos) {
                if (photo.filePath.equals(item.getPath())) {
                    if (!photo.photoId.equals("" + item.getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when the path equals the file, original or save path of any excluded photo; null
     * entries and null paths never match.
     */
    private boolean isExcluded(String path) {
        if (excludedPhotos != null && excludedPhotos.size() > 0) {
            for (PhotoInfoModel photo : excludedPhotos) {
                if (photo == null) {
                    continue;
                }
                boolean equals = (photo.filePath != null && photo.filePath.equals(path))
                        || (photo.originalPath != null && photo.originalPath.equals(path))
                        || (photo.savePath != null && photo.savePath.equals(path));

                if (equals) {
                    return true;
                } // end 检测 3个path 是否符合
            }
        }
        return false;
    }

    /**
     * Clears both video date bounds and returns images to page 1, so the next load starts again
     * from the newest items.
     */
    private void reset() {
        minDateTaken = 0l;
        maxDateTaken = Long.MAX_VALUE;
        pageIndex = 1;
    }

    /**
     * Copies the given ids so later changes to the caller's list do not affect queries; null
     * clears the filter. Either way paging restarts.
     */
    public final void setAlbumIds(ArrayList<String> albumIds) {
        if (albumIds != null) {
            this.albumIds = new ArrayList<String>();
            this.albumIds.addAll(albumIds);
            reset();
        } else {
            this.albumIds = null;
            reset();
        }
    }

    /**
     * Copies the list; a null argument keeps the previously set list.
     */
    public final void setExistingPhotos(ArrayList<PhotoInfoModel> existingPhotos) {
        if (existingPhotos != null) {
            this.existingPhotos = new ArrayList<PhotoInfoModel>();
            this.existingPhotos.addAll(existingPhotos);
        }
    }

    /**
     * Copies the list; a null argument keeps the previously set list.
     */
    public final void setExistingVideos(ArrayList<VideoItem> existingVideos) {
        if (existingVideos != null) {
            this.existingVideos = new ArrayList<VideoItem>();
            this.existingVideos.addAll(existingVideos);
        }
    }

    /**
     * Copies the list; a null argument keeps the previously set list.
     */
    public final void setExcludedPhotos(ArrayList<PhotoInfoModel> excludedPhotos) {
        if (excludedPhotos != null) {
            this.excludedPhotos = new ArrayList<PhotoInfoModel>();
            this.excludedPhotos.addAll(excludedPhotos);
        }
    }

    /**
     * Starts a load of the current page on a new thread without changing pageIndex or checking
     * isRunning.
     */
    public final void execute() {
        new Thread(this).start();
    }

    public final boolean isRunning() {
        return isRunning;
    }

    /**
     * Moves to the next image page and starts a load only when none is running; the flag is set
     * before the thread starts, so a second call made right away is ignored.
     */
    public final void loadMore() {
        if (!isRunning) {
            pageIndex += 1;
            isRunning = true;
            new Thread(this).start();
        }
    }

    @Override
    public void run() {
        // Set again at the start so execute, which does not set it, also blocks loadMore during
        // the load.
        isRunning = true;
        // Fresh lists each run, so a mode that runs no query delivers nothing from an earlier run.
        itemList = new ArrayList<GalleryItem>();
        videoList = new ArrayList<GalleryItem>();

        if (mode == 2) {
            itemList = queryImages();
        }
        if (mode == 1) {
            videoList = queryVideos();
        }
        if (mode == 3) {
            videoList = queryVideos();
        }

        // Delivery is posted to the main looper; the listener gets pageIndex as it stands when the
        // post runs.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    if (mode == 2) {
                        listener.onItemsLoaded(itemList, pageIndex, mode);
                    } else if (mode == 3 || mode == 1) {
                        listener.onItemsLoaded(videoList, pageIndex, mode);
                    }
                    isRunning = false;
                }
            }
        });
    }

    /**
     * Callback for one loaded batch, with the page number and the mode that produced it.
     */
    interface LoadImageListener {
        void onItemsLoaded(ArrayList<GalleryItem> items, int pageInx, int mode);
    }

    /**
     * Takes effect on the next run; it neither resets paging nor clears results.
     */
    public final void setMode(int mode) {
        this.mode = mode;
    }

}
