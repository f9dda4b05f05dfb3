package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.QueueSoundPhotoModel;
import com.meltavex.mini.android.soundUGCPublisher.Http_RequestData;
import com.meltavex.mini.android.soundUGCPublisher.Sound_Pic_Data;

import java.util.Vector;

/**
 * Persists queued voice-photo posts, one row per request. A row is addressed by the request's
 * start time, which is its request id.
 */
public class QueueSoundPhotoDAO implements DAO {

    private static final String WHERE_REQUEST_ID = "requestId=?";

    /**
     * Does nothing for a request without sound data. A second row with the same request id
     * replaces the first.
     */
    public void insertQueue(Http_RequestData request, Context context) {
        if (request == null || request.getSoundPicData() == null) {
            return;
        }
        Sound_Pic_Data data = request.getSoundPicData();
        ContentValues values = new ContentValues();
        values.put("requestId", Long.valueOf(request.getStartTime()));
        values.put("sendStatus", Integer.valueOf(request.getSendStatus()));
        values.put("resendEnable", Integer.valueOf(request.isEnabled() ? 1 : 0));
        values.put("soundFilePath", data.voicePath);
        values.put("picPath", data.photoPath);
        values.put("soundTime", data.soundTime);
        values.put("voiceRate", data.voiceRate);
        values.put("htf", data.htf);
        values.put("watermakinfo", data.watermarkInfo);
        values.put("imageUrl", data.imageUrl);
        values.put("soundUrl", data.soundUrl);
        values.put("photoId", data.photoId);
        context.getContentResolver().bulkInsert(QueueSoundPhotoModel.getInstance().getUri(), new ContentValues[]{values});
    }

    /**
     * Returns the stored requests oldest first; empty, never null, when there are no rows or the
     * query fails.
     */
    public Vector<Http_RequestData> getQueueSoundPhotoItems(Context context) {
        Vector<Http_RequestData> items = new Vector<Http_RequestData>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(QueueSoundPhotoModel.getInstance().getUri(),
                    new String[]{"requestId", "sendStatus", "resendEnable", "soundFilePath", "picPath", "soundTime",
                            "voiceRate", "htf", "watermakinfo", "imageUrl", "soundUrl", "photoId"},
                    null, null, "requestId ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Sound_Pic_Data data = new Sound_Pic_Data();
                    data.voicePath = cursor.getString(cursor.getColumnIndexOrThrow("soundFilePath"));
                    data.photoPath = cursor.getString(cursor.getColumnIndexOrThrow("picPath"));
                    data.soundTime = cursor.getInt(cursor.getColumnIndexOrThrow("soundTime"));
                    data.voiceRate = cursor.getInt(cursor.getColumnIndexOrThrow("voiceRate"));
                    data.htf = cursor.getInt(cursor.getColumnIndexOrThrow("htf"));
                    data.watermarkInfo = cursor.getString(cursor.getColumnIndexOrThrow("watermakinfo"));
                    data.imageUrl = cursor.getString(cursor.getColumnIndexOrThrow("imageUrl"));
                    data.soundUrl = cursor.getString(cursor.getColumnIndexOrThrow("soundUrl"));
                    data.photoId = cursor.getLong(cursor.getColumnIndexOrThrow("photoId"));
                    Http_RequestData request = new Http_RequestData();
                    request.setStartTime(cursor.getLong(cursor.getColumnIndexOrThrow("requestId")));
                    request.setSendStatus(cursor.getInt(cursor.getColumnIndexOrThrow("sendStatus")));
                    request.setEnabled(cursor.getInt(cursor.getColumnIndexOrThrow("resendEnable")) == 1);
                    request.setSoundPicData(data);
                    items.add(request);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    public void clearQueueSoundPhotoItemList(Context context) {
        context.getContentResolver().delete(QueueSoundPhotoModel.getInstance().getUri(), null, null);
    }

    public void deleteHttpRequestDataByRequestId(Context context, long requestId) {
        context.getContentResolver().delete(QueueSoundPhotoModel.getInstance().getUri(), WHERE_REQUEST_ID,
                new String[]{String.valueOf(requestId)});
    }

    private void updateByRequestId(Context context, long requestId, ContentValues values) {
        context.getContentResolver().update(QueueSoundPhotoModel.getInstance().getUri(), values, WHERE_REQUEST_ID,
                new String[]{String.valueOf(requestId)});
    }

    public void updateSendStatusByRequestId(Context context, long requestId, int sendStatus) {
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendStatus));
        updateByRequestId(context, requestId, values);
    }

    public void updateImageUrlByRequestId(Context context, long requestId, String imageUrl, long photoId) {
        ContentValues values = new ContentValues();
        values.put("imageUrl", imageUrl);
        values.put("photoId", Long.valueOf(photoId));
        updateByRequestId(context, requestId, values);
    }

    public void updateSoundUrlByRequestId(Context context, long requestId, String soundUrl) {
        ContentValues values = new ContentValues();
        values.put("soundUrl", soundUrl);
        updateByRequestId(context, requestId, values);
    }

    /**
     * The table lives in the logged-in user's own database, so every row belongs to that user and
     * all of them get the new status.
     */
    public void updateSendStatusByUserId(Context context, int sendStatus) {
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendStatus));
        context.getContentResolver().update(QueueSoundPhotoModel.getInstance().getUri(), values, null, null);
    }
}
