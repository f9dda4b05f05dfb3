/*
 * Persists the video upload queue through a ContentResolver at the URI supplied by
 * QueueVideoModel, turning VideoUploadItem objects into rows and back. Each row is identified by
 * its time value. insertQueue writes a full row, each update method overwrites a single column of
 * the rows whose time matches, and deleteItem and clearItems remove one or all rows.
 * getVideoQueueItems reads every row back, oldest time first. Tags and place data are stored as
 * JSON text and rebuilt on read, so the insert and read sides must agree on those formats and on
 * the column names.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meltavex.mini.android.model.QueueVideoModel;
import com.meltavex.mini.android.video.VideoUploadItem;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Vector;

/**
 * 存储队列数据的实现类
 */
public class QueueVideoDAO implements DAO {
    private static final String TAG = "QueueVideoDAO";

    // 实现单例
    private static QueueVideoDAO mInstance = null;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static QueueVideoDAO getInstance() {
        if (mInstance == null) {
            mInstance = new QueueVideoDAO();
        }
        return mInstance;
    }

    /**
     * A null selection removes every row of the queue table at the model URI.
     */
    public void clearItems(Context context) {
        context.getContentResolver().delete(QueueVideoModel.getInstance().getUri(), null, null);
    }

    /**
     * Rows are identified by their time column, so the numeric id is placed directly into the
     * selection. Every row with that time is removed, and nothing happens if no row matches.
     */
    public void deleteItem(long itemId, Context context) {
        String where = "time=" + itemId;
        context.getContentResolver().delete(QueueVideoModel.getInstance().getUri(), where, null);
    }

    /**
     * 从数据库读取队列数据
     *
     * @param context 上下文句柄
     * @return 队列数据
     */
    public Vector<VideoUploadItem> getVideoQueueItems(Context context) {
        Vector<VideoUploadItem> itemList = new Vector<VideoUploadItem>();
        Cursor cursor = null;
        try {
            // The projection lists every column the loop below reads. Ordering by time ASC returns
            // the oldest queued items first.
            cursor = context.getContentResolver().query(QueueVideoModel.getInstance().getUri(),
                    new String[]{"time", "tags",
                            "title", "desc",
                            "isOriginal", "privacy_value",
                            "videoPath", "status",
                            "videoId", "token",
                            "timeStamp", "placeData",
                            "errorCode", "isVideoOk",
                            "fromStep", "thumbPath",
                            "fullUrl", "callback",
                            "objectKey", "bucketName",
                            "during", "height",
                            "width"
                            },
                    null, null, "time ASC");
            // On a fresh cursor, moveToNext lands on the first row, so this check both tests for
            // an empty result and positions the cursor for the do-while. A null or empty cursor
            // yields an empty list.
            if (cursor != null && cursor.moveToNext()) {
                // Column indexes are looked up once, before the loop. A missing column throws
                // here, and the catch below absorbs it, so the returned list is empty.
                int colTime = cursor.getColumnIndexOrThrow("time");
                int colTags = cursor.getColumnIndexOrThrow("tags");
                int colTitle = cursor.getColumnIndexOrThrow("title");
                int colDesc = cursor.getColumnIndexOrThrow("desc");
                int colOriginal = cursor.getColumnIndexOrThrow("isOriginal");
                int colPrivacyV = cursor.getColumnIndexOrThrow("privacy_value");
                int colVideoPath = cursor.getColumnIndexOrThrow("videoPath");
                int colStatus = cursor.getColumnIndexOrThrow("status");
                int colVideoId = cursor.getColumnIndexOrThrow("videoId");
                int colToken = cursor.getColumnIndexOrThrow("token");
                int colTimestamp = cursor.getColumnIndexOrThrow("timeStamp");
                int colPlaceData = cursor.getColumnIndexOrThrow("placeData");
                int colErrorCode = cursor.getColumnIndexOrThrow("errorCode");
                int colVideoOk = cursor.getColumnIndexOrThrow("isVideoOk");
                int colFromStep = cursor.getColumnIndexOrThrow("fromStep");
                int colThumbUrl = cursor.getColumnIndexOrThrow("thumbPath");
                int colVideoUrl = cursor.getColumnIndexOrThrow("fullUrl");
                int colCallback = cursor.getColumnIndexOrThrow("callback");
                int colObjectkey = cursor.getColumnIndexOrThrow("objectKey");
                int colBUcketName = cursor.getColumnIndexOrThrow("bucketName");

                int colDuriong = cursor.getColumnIndexOrThrow("during");
                int colWidth = cursor.getColumnIndexOrThrow("width");
                int colHeight = cursor.getColumnIndexOrThrow("height");


                do {
                    VideoUploadItem item = new VideoUploadItem();
                    item.time = cursor.getLong(colTime);

                    // tags always has five slots. JSON elements past the fifth are dropped and
                    // unfilled slots stay null: a stored array of two strings gives those two
                    // followed by three nulls. Empty text, or a parse that returns null, leaves
                    // all five slots null.
                    item.tags = new String[5];
                    String tags = cursor.getString(colTags);
                    if (!TextUtils.isEmpty(tags)) {
                        JsonArray tagsJson = JsonArray.parseArray(tags);
                        if (tagsJson != null) {
                            for (int i = 0; i < tagsJson.size() && i < item.tags.length; i++) {
                                item.tags[i] = tagsJson.get(i) != null ? tagsJson.get(i).toString() : null;
                            }
                        }
                    }

                    item.title = cursor.getString(colTitle);
                    item.desc = cursor.getString(colDesc);
                    item.isOriginal = cursor.getString(colOriginal);
                    item.privacyValue = cursor.getInt(colPrivacyV);
                    item.videoPath = cursor.getString(colVideoPath);
                    item.status = cursor.getInt(colStatus);
                    item.videoId = cursor.getString(colVideoId);
                    item.token = cursor.getString(colToken);
                    item.ts = cursor.getString(colTimestamp);
                    item.errorCode = cursor.getInt(colErrorCode);
                    // An empty or null placeData column becomes null. insertQueue stores an empty
                    // string for a null placeData, so a null value survives the round trip.
                    String placeData = cursor.getString(colPlaceData);
                    if (TextUtils.isEmpty(placeData)) {
                        item.placeData = null;
                    } else {
                        item.placeData = JsonObject.parseObject(placeData);
                    }
                    item.isVideoOk = cursor.getInt(colVideoOk);
                    item.fromStep = cursor.getString(colFromStep);
                    item.thumbPath = cursor.getString(colThumbUrl);
                    item.fullUrl = cursor.getString(colVideoUrl);
                    item.callback = cursor.getString(colCallback);
                    item.objectKey = cursor.getString(colObjectkey);
                    item.bucketName = cursor.getString(colBUcketName);

                    item.during = cursor.getInt(colDuriong);
                    item.height = cursor.getInt(colHeight);
                    item.width = cursor.getInt(colWidth);


                    itemList.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any exception stops reading, but the rows already added are still returned, so the
            // list may be partial.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return itemList;
    }

    /**
     * 向队列内插入新数据
     *
     * @param item    新队列数据的引用
     * @param context 上下文句柄
     */
    public void insertQueue(VideoUploadItem item, Context context) {

        // A null item is ignored without any error.
        if (item == null) return;

        Vector<ContentValues> rows = new Vector<ContentValues>();
        ContentValues values = new ContentValues();
        values.put("time", item.time);

        // Tags are written as a JSON array of every element, null entries included. A null tags
        // array stores an empty JSON array.
        JsonArray tagsJson = new JsonArray();
        if (item.tags != null) {
            for (String element : item.tags) {
                tagsJson.add(element);
            }
        }
        values.put("tags", tagsJson.toJsonString());

        values.put("title", item.title);
        values.put("desc", item.desc);
        values.put("isOriginal", item.isOriginal);
        values.put("privacy_value", item.privacyValue);
        values.put("videoPath", item.videoPath);
        values.put("status", item.status);
        values.put("videoId", item.videoId);
        values.put("token", item.token);
        values.put("timeStamp", item.ts);
        values.put("errorCode", item.errorCode);
        values.put("isVideoOk", item.isVideoOk);
        values.put("fromStep", item.fromStep);
        values.put("thumbPath", item.thumbPath);
        values.put("fullUrl", item.fullUrl);
        values.put("callback", item.callback);
        // A null placeData is stored as an empty string, which getVideoQueueItems reads back as
        // null.
        String stringPlaceData = "";
        if (item.placeData != null) {
            stringPlaceData = item.placeData.toJsonString();
        }
        values.put("placeData", stringPlaceData);

        values.put("objectKey", item.objectKey);
        values.put("bucketName", item.bucketName);
        values.put("during", item.during);
        values.put("width", item.width);
        values.put("height", item.height);

        rows.add(values);

        // The single row is copied into an array because bulkInsert takes a ContentValues array.
        // The row count that bulkInsert returns is not used.
        ContentValues[] vals = new ContentValues[rows.size()];
        rows.copyInto(vals);
        context.getContentResolver().bulkInsert(QueueVideoModel.getInstance().getUri(), vals);
    }

    /**
     * This and each update method below follow one pattern. Each overwrites one column in the rows
     * whose time equals itemId and leaves the other columns as they were. If no row matches,
     * nothing changes.
     */
    public void updateBucketName(long itemId, String bucketName, Context context) {
        String where = "time=" + itemId;

        ContentValues values = new ContentValues();
        values.put("bucketName", bucketName);

        context.getContentResolver().update(QueueVideoModel.getInstance().getUri(), values, where, null);
    }

    public void updateErrorCode(long itemId, int errorCode, Context context) {
        String where = "time=" + itemId;

        ContentValues values = new ContentValues();
        values.put("errorCode", errorCode);

        context.getContentResolver().update(QueueVideoModel.getInstance().getUri(), values, where, null);
    }

    /**
     * 更新队列内数据状态
     *
     * @param itemId  队列数据的ID
     * @param status  要更新成的状态
     * @param context 上下文句柄
     */
    public void updateItemStatus(long itemId, int status, Context context) {
        String where = "time=" + itemId;

        ContentValues values = new ContentValues();
        values.put("status", status);

        context.getContentResolver().update(QueueVideoModel.getInstance().getUri(), values, where, null);
    }

    public void updateObjectKey(long itemId, String objectkey, Context context) {
        String where = "time=" + itemId;

        ContentValues values = new ContentValues();
        values.put("objectKey", objectkey);

        context.getContentResolver().update(QueueVideoModel.getInstance().getUri(), values, where, null);
    }

    /**
     * thumburl is written to the thumbPath column, which getVideoQueueItems reads back into
     * item.thumbPath.
     */
    public void updateThumbUrl(long itemId, String thumburl, Context context) {
        String where = "time=" + itemId;

        ContentValues values = new ContentValues();
        values.put("thumbPath", thumburl);

        context.getContentResolver().update(QueueVideoModel.getInstance().getUri(), values, where, null);
    }

    public void updateToken(long itemId, String token, Context context) {
        String where = "time=" + itemId;

        ContentValues values = new ContentValues();
        values.put("token", token);

        context.getContentResolver().update(QueueVideoModel.getInstance().getUri(), values, where, null);
    }

    /**
     * ts goes into the timeStamp column, the same column getVideoQueueItems reads into item.ts.
     */
    public void updateTs(long itemId, String ts, Context context) {
        String where = "time=" + itemId;

        ContentValues values = new ContentValues();
        values.put("timeStamp", ts);

        context.getContentResolver().update(QueueVideoModel.getInstance().getUri(), values, where, null);
    }

    public void updateVideoId(long itemId, String videoId, Context context) {
        String where = "time=" + itemId;

        ContentValues values = new ContentValues();
        values.put("videoId", videoId);

        context.getContentResolver().update(QueueVideoModel.getInstance().getUri(), values, where, null);
    }

    /**
     * Only the stored file path is replaced, and the row's other upload fields keep their values.
     */
    public void updateVideoPath(long itemId, String videoPath, Context context) {
        String where = "time=" + itemId;

        ContentValues values = new ContentValues();
        values.put("videoPath", videoPath);

        context.getContentResolver().update(QueueVideoModel.getInstance().getUri(), values, where, null);
    }
}
