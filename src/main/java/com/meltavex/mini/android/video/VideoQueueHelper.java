/*
 * Keeps the in-memory queue of short-video upload items and mirrors each change into the
 * QUEUE_VIDEO and VIDEO_PATH DAOs, keyed by each item's creation time. addTask2 puts a new item at
 * the front, refreshes QueueDataHelper and, when the static uploading flag is clear, hands the
 * first not-yet-uploaded item to ShortVideoNewUploaderChain through advanceStatus. Items requested
 * through uploadVideo while an upload runs wait in pendingItems until uploadNextQueued is called.
 * recoverFromDao rebuilds the queue from storage only when memory is empty, and it remaps saved
 * statuses first. Access to videoItems is guarded by synchronizing on that Vector.
 */
package com.meltavex.mini.android.video;

import android.app.NotificationManager;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueVideoDAO;
import com.meltavex.mini.android.dao.VideoPathDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.queue.QueueDataHelper;
import com.meltavex.mini.android.utils.FileTools;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.uploader.ShortVideoNewUploaderChain;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

public class VideoQueueHelper {
    private static final String TAG = "VideoQueueHelper";

    /**
     * Static and public, so one flag covers every caller. Here it decides between starting an
     * upload now and deferring it. It is cleared when uploadFirstVideo finds nothing left, when
     * removeTask empties the list, and in removeAll2.
     */
    public static boolean uploading = false;

    /**
     * Newest items sit at index 0 because addTask2 inserts there. Traversals and mutations in this
     * class synchronize on this Vector object, and several methods recreate it if it is null.
     */
    private Vector<VideoUploadItem> videoItems = new Vector<VideoUploadItem>();
    /**
     * Lookup table for getItemById. cancelNotification cancels each entry's notification and then
     * empties it.
     */
    public HashMap<Long, VideoUploadItem> itemMap = new HashMap<Long, VideoUploadItem>();
    /**
     * FIFO of items that uploadVideo deferred with status 6 because an upload was running;
     * uploadNextQueued takes them from the head.
     */
    public LinkedList<VideoUploadItem> pendingItems = new LinkedList<VideoUploadItem>();

    /**
     * Builds an item without queueing or storing it. Its time is the current millisecond clock,
     * and that value later serves as the row key for every DAO call and as the match key in
     * removeTask and uploadVideo. The item starts with uploadNow true and uploaded false,
     * isVideoOk is stored as 1 or 0, and a null or empty tags array is stored as null.
     */
    public static VideoUploadItem createItem(String from, String[] tags,
            String title, String desc, String original, int privacyValue,
            String path, JsonObject placeData, String thumbPath,
            boolean isVideoOk, String fullUrl, String callback, long during,
            int width, int height, long ownId, long group_id, int uploadFrom) {
        long time = System.currentTimeMillis();
        VideoUploadItem item = new VideoUploadItem();
        item.time = time;
        item.videoPath = path;
        item.title = title;
        item.desc = desc;
        item.isOriginal = original;
        item.privacyValue = privacyValue;
        item.placeData = placeData;
        item.isVideoOk = isVideoOk ? 1 : 0;
        item.fromStep = from;
        item.thumbPath = thumbPath;
        item.fullUrl = fullUrl;
        item.callback = callback;
        item.uploadNow = true;
        item.during = during;
        item.width = width;
        item.height = height;
        item.uploaded = false;
        item.playerId = ownId;
        item.roomId = group_id;
        item.sourceType = uploadFrom;
        item.tags = tags != null && tags.length > 0 ? tags : null;
        return item;
    }

    /**
     * Makes QueueDataHelper reload its view of the queue after the in-memory list has changed.
     */
    private static void persistQueue() { // 数据层
        QueueDataHelper.getInstance().refreshData();
    }

    public static VideoQueueHelper getInstance() {
        return VideoQueueHelper$SingleInstance.instance;
    }

    /**
     * Each DAO helper below looks up its DAO by type through DAOFactory. If the lookup throws
     * NotFoundDAOException, the helper only prints the stack trace, so the write is skipped and
     * the caller carries on.
     */
    private static void insertQueueItem(VideoUploadItem item) {
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).insertQueue(item,
                    RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only item.status to the row whose key is item.time; the other columns are untouched.
     */
    public static void updateItemStatus2(VideoUploadItem item) { // 仅用于更新status
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateItemStatus(
                    item.time, item.status, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores item.videoId in the row keyed by item.time.
     */
    public static void updateRemoteVideoId(VideoUploadItem item) {
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateVideoId(item.time,
                    item.videoId, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the stored row by its time key without touching the in-memory queue. removeTask
     * calls this after removing the in-memory entry.
     */
    public static void deleteItem2(long item_time) {
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).deleteItem(item_time,
                    RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    private static void updateObjectKey2(VideoUploadItem item) {
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateObjectKey(item.time,
                    item.objectKey, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    private static void updateBucketName2(VideoUploadItem item) {
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateBucketName(
                    item.time, item.bucketName,
                    RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the last '/', so "/sdcard/v.mp4" gives "v.mp4" and a path ending in
     * '/' gives an empty string. A path with no '/' yields null, and a null path throws.
     */
    private static String getFileName(String filepath) {
        String fileName = null;
        int separatorIndex = filepath.lastIndexOf("/");
        if (separatorIndex != -1) {
            fileName = filepath.substring(separatorIndex + 1);
        }
        return fileName;
    }

    private static void updateVideoUrl(VideoUploadItem item) {
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateVideoId(item.time,
                    item.thumbPath, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    private static void updateToken2(VideoUploadItem item) {
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateToken(item.time,
                    item.token, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    private static void updateTimestamp(VideoUploadItem item) {
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateTs(item.time,
                    item.ts, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    public static void updateVideoPath2(VideoUploadItem item) {
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateVideoPath(item.time,
                    item.videoPath, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans from the front, newest first, for the first item whose uploaded flag is false. It
     * marks that item before handing it to advanceStatus, so a later call skips it, and it stops
     * after one item. If every item is already marked, or the list is empty, the uploading flag is
     * cleared.
     */
    private void uploadFirstVideo(boolean shouldCancelAdvance) {
        Methods.logInfo(TAG, ">>uploadFirstVideo");
        if (this.videoItems == null) {
            return;
        }
        Methods.logInfo(TAG, "videoItems size = " + this.videoItems.size());
        synchronized (this.videoItems) {
            boolean fragmentFound = false;
            for (int i = 0; i < this.videoItems.size(); i++) {
                VideoUploadItem item = this.videoItems.get(i);
                if (!item.uploaded) {
                    item.uploaded = true;
                    ShortVideoNewUploaderChain.getInstance().advanceStatus(item,
                            shouldCancelAdvance);
                    fragmentFound = true;
                    break;
                }
            }
            if (!fragmentFound) {
                uploading = false;
            }
        }
    }

    public static void updateErrorCode2(VideoUploadItem item) {
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateErrorCode(item.time,
                    item.errorCode, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the item's videoId and videoPath under its time key in the separate VIDEO_PATH DAO,
     * not the queue table.
     */
    public static void insertVideoPath2(VideoUploadItem item) {
        try {
            ((VideoPathDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.VIDEO_PATH)).insertVideoPath(item.time,
                    item.videoId, item.videoPath, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the file into MultiImageManager's image cache directory, prefixing the current
     * millisecond count and an underscore so repeated names differ. For example, "/x/v.mp4" at
     * clock 123 becomes cacheDir + "123_v.mp4". A path with no '/' returns null and nothing is
     * moved.
     */
    private String moveFileToCache(String filepath) {
        String fileName = null;
        int separatorIndex = filepath.lastIndexOf("/");
        if (separatorIndex != -1) {
            fileName = filepath.substring(separatorIndex + 1);
        }
        if (fileName != null) {
            File fileOld = new File(filepath);
            String filepathNew = MultiImageManager.getImageCacheDir()
                    + System.currentTimeMillis() + "_" + fileName;
            File fileNew = new File(filepathNew);
            fileOld.renameTo(fileNew);
            return filepathNew;
        }
        return null;
    }

    /**
     * Delegates deletion to FileTools, which is obtained with the application context.
     */
    public static void deleteFile(String filepath) {
        FileTools.getInstance(RenrenApplication.getContext()).deletePath(
                filepath);
    }

    public final void addTask2(VideoUploadItem item, boolean shouldCancelAdvance) { // 数据写入，队列建立
        if (item == null) {
            return;
        }
        // A status-5 item with no path has nothing to upload, so it is dropped before any state
        // changes.
        if ((item.status == 5) && TextUtils.isEmpty(item.videoPath)) {
            return;
        }
        if (this.videoItems == null) {
            this.videoItems = new Vector<VideoUploadItem>();
        }
        synchronized (this.videoItems) {
            // Inserting at index 0 makes the newest item the first candidate for uploadFirstVideo.
            this.videoItems.add(0, item);
        }
        QueueDataHelper.getInstance().refreshData();
        Methods.logInfo(TAG, ">> addTask() uploading : " + uploading);
        // If an upload is already running, the new item stays in the list with uploaded false and
        // waits for a later uploadFirstVideo call.
        if (!uploading) {
            uploadFirstVideo(true);
        }
        // The row is inserted only after the upload may already have started. A missing DAO leaves
        // the item in memory only.
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).insertQueue(item,
                    RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads saved items only when the in-memory queue is empty, so items already in memory are
     * not overwritten.
     */
    public final void recoverFromDao() {
        Methods.logInfo(TAG, "recoverFromDAO");

        if (this.getPendingCount() > 0) {
            return;
        }

        Methods.logInfo(TAG, "recoverFromDAO 开始");
        Vector<VideoUploadItem> tempItems = new Vector<VideoUploadItem>();
        // If the DAO lookup fails, tempItems stays the empty Vector. A null result is also
        // tolerated. Either way the queue is left unchanged.
        try {
            tempItems = ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO))
                    .getVideoQueueItems(RenrenApplication.getContext());
        } catch (NotFoundDAOException e1) {
            e1.printStackTrace();
        }
        if ((tempItems != null) && tempItems.size() > 0) {
            Methods.logInfo(TAG, "recoverFromDAO成功 size = " + tempItems.size());
            if (this.videoItems == null) {
                this.videoItems = new Vector<VideoUploadItem>();
            }
            Vector<VideoUploadItem> resetItems = new Vector<VideoUploadItem>();
            synchronized (this.videoItems) {
                for (VideoUploadItem item : tempItems) {
                    item.toString();
                    // status 为 5 的任务不恢复
                    if (item.status != 5) {
                        ShortVideoNewUploaderChain.getInstance().logUploadStep(item,
                                "video-upload", "old " + item.status);
                        // Statuses 0 and 5 keep their value. A status below 10 becomes
                        // 10*(status+1)+1, so 2 becomes 31. A status of 10 or more that is a
                        // multiple of 10 gains 1, so 20 becomes 21, while 21 stays 21. The value
                        // is logged before and after through logUploadStep.
                        if (item.status != 5 && item.status != 0) {
                            if (item.status < 10) {
                                item.status = 10 * (item.status + 1) + 1;
                            } else {
                                if (item.status % 10 == 0) {
                                    item.status += 1;
                                }
                            }
                        }
                        ShortVideoNewUploaderChain.logUploadStep(item,
                                "video-upload", "new " + item.status);

                        resetItems.add(item);
                    }
                }
                // The whole list is replaced under the lock. Recovered items are not started here,
                // and the uploading flag is not changed.
                this.videoItems.clear();
                this.videoItems.addAll(resetItems);
                QueueDataHelper.getInstance().refreshData();
            }
        }
    }

    /**
     * Size of the in-memory queue; recoverFromDao uses it to decide whether to reload.
     */
    public final int getPendingCount() {
        synchronized (this.videoItems) {
            return (this.videoItems != null) ? this.videoItems.size() : 0;
        }
    }

    /**
     * Returns the live Vector rather than a copy, so callers see later changes. Callers should
     * synchronize on it while iterating, as this class does.
     */
    public final Vector<VideoUploadItem> getUploadItems() {
        return this.videoItems;
    }

    /**
     * Does nothing while the uploading flag is set or pendingItems is empty. Otherwise it removes
     * the oldest deferred item and hands it to advanceStatus.
     */
    public final void uploadNextQueued() {
        if ((pendingItems.size() > 0) && !uploading) {
            VideoUploadItem next = pendingItems.pollFirst();
            ShortVideoNewUploaderChain.getInstance().advanceStatus(next, true);
        }
    }

    public final VideoUploadItem getItemById(long item_id) {
        return itemMap.get(item_id);
    }

    /**
     * Removes each in-memory item with this time, clears the uploading flag if the list becomes
     * empty, and refreshes QueueDataHelper after each removal. The stored row is deleted
     * afterwards even when no in-memory item matched.
     */
    public final void removeTask(long item_time) { // 删除数据
        if (this.videoItems != null) {
            synchronized (this.videoItems) {
                for (int i = 0; i < this.videoItems.size(); i++) {
                    VideoUploadItem item = this.videoItems.get(i);
                    if (item != null && item.time == item_time) {
                        this.videoItems.remove(i);
                        if (this.videoItems.size() == 0) {
                            uploading = false;
                        }
                        QueueDataHelper.getInstance().refreshData();
                    }
                }
            }
        }
        deleteItem2(item_time);
    }

    /**
     * For each item whose time matches: if nothing is uploading, the item goes to advanceStatus at
     * once. Otherwise its status becomes 6 and it is appended to pendingItems for
     * uploadNextQueued. An unknown time does nothing.
     */
    public final void uploadVideo(long item_time) {
        Methods.logInfo(TAG, ">>uploadVideo  uploading = " + uploading);

        if (this.videoItems != null) {
            synchronized (this.videoItems) {
                for (int i = 0; i < this.videoItems.size(); i++) {
                    VideoUploadItem item = this.videoItems.get(i);
                    if (item != null && item.time == item_time) {
                        if (!uploading) {
                            ShortVideoNewUploaderChain.getInstance()
                                    .advanceStatus(item, true);
                        } else {
                            item.status = 6;
                            pendingItems.add(item);
                            QueueDataHelper.getInstance().refreshData();
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-null argument is used directly as the notification id, and only that one notification
     * is cancelled. With null, the method cancels the notification for each item in videoItems and
     * itemMap, using the item's time cast to int (its low 32 bits) as the id, and then empties
     * itemMap.
     */
    public final void cancelNotification(Integer progress) {
        NotificationManager notificationManager = (NotificationManager) RenrenApplication
                .getContext().getSystemService(
                        android.content.Context.NOTIFICATION_SERVICE);
        if (progress != null) {
            notificationManager.cancel(progress);
            return;
        }
        // cancel all notifications
        if (videoItems != null && videoItems.size() > 0) {
            synchronized (videoItems) {
                for (VideoUploadItem item : videoItems) {
                    notificationManager.cancel((int) item.time);
                }
            }
        }
        synchronized (itemMap) {
            for (Long longKey : itemMap.keySet()) {
                VideoUploadItem item = itemMap.get(longKey);
                if (item != null) {
                    notificationManager.cancel((int) item.time);
                }
            }
            itemMap.clear();
        }
    }

    /**
     * Rewrites the stored row field by field, each write in its own try block, so a failed DAO
     * lookup for one write does not stop the next.
     */
    public final void updateAllFields(VideoUploadItem item) {
        updateRemoteVideoId(item);
        updateItemStatus2(item);
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateToken(item.time,
                    item.token, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateTs(item.time,
                    item.ts, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateBucketName(
                    item.time, item.bucketName,
                    RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateObjectKey(
                    item.time, item.objectKey,
                    RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        try {
            ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_VIDEO)).updateVideoId(item.time,
                    item.thumbPath, RenrenApplication.getContext());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the in-memory queue and clears the uploading flag under the list lock, then
     * refreshes QueueDataHelper through persistQueue. Stored rows are cleared through clearItems
     * only when the argument is true; otherwise recoverFromDao can reload them later.
     */
    public final void removeAll2(boolean shouldDeleteFiles) {
        Methods.logInfo(TAG, "removeAll()");
        if (this.videoItems != null) {
            synchronized (this.videoItems) {
                for (int i = 0; i < this.videoItems.size(); i++) {
                    VideoUploadItem item = this.videoItems.get(i);
                    uploading = false;
                }
                this.videoItems.clear();
                uploading = false;
                Methods.logInfo(TAG, "VideoGenerateUtil.isGenerating = "
                        + VideoGenerateUtil.generating);

                persistQueue();
            }
        }
        if (shouldDeleteFiles) {
            try {
                ((QueueVideoDAO) DAOFactory.getInstance().getDAO(
                        DAOFactory$DAOTYPE.QUEUE_VIDEO))
                        .clearItems(RenrenApplication.getContext());
            } catch (NotFoundDAOException e1) {
                e1.printStackTrace();
            }
        }
    }

}
