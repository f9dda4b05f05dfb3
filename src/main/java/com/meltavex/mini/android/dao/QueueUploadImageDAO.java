package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.QueueUploadImageModel;
import com.meltavex.mini.android.queue.UploadImageModel;

/**
 * Keeps the bytes of queued images, one row per upload request. A row is addressed by its request
 * id (the model's owner id) and belongs to a group (the model's account id).
 */
public class QueueUploadImageDAO implements DAO {

    /**
     * Does nothing for a null model. A second row for the same request id replaces the first.
     */
    public void insertQueue(UploadImageModel model, Context context) {
        if (model != null) {
            ContentValues values = new ContentValues();
            values.put("requestId", Long.valueOf(model.getOwnerId()));
            values.put("groupId", Long.valueOf(model.getAccountId()));
            values.put("image_data", model.getImageData());
            context.getContentResolver().bulkInsert(QueueUploadImageModel.getInstance().getUri(), new ContentValues[]{values});
        }
    }

    /**
     * Returns null when no row holds this request id or the query fails.
     */
    public UploadImageModel getUploadImageItemsByRequestId(Context context, long requestId) {
        UploadImageModel model = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(QueueUploadImageModel.getInstance().getUri(),
                    new String[]{"requestId", "groupId", "image_data"}, "requestId=?",
                    new String[]{String.valueOf(requestId)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                model = new UploadImageModel();
                model.setOwnerId(cursor.getLong(cursor.getColumnIndexOrThrow("requestId")));
                model.setAccountId(cursor.getLong(cursor.getColumnIndexOrThrow("groupId")));
                model.setImageData(cursor.getBlob(cursor.getColumnIndexOrThrow("image_data")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }

    public void deleteUploadImageByRequestId(Context context, long requestId) {
        context.getContentResolver().delete(QueueUploadImageModel.getInstance().getUri(), "requestId=?",
                new String[]{String.valueOf(requestId)});
    }

    /**
     * Removes the bytes of every request in the group.
     */
    public void clearUploadImageByGroupId(Context context, long groupId) {
        context.getContentResolver().delete(QueueUploadImageModel.getInstance().getUri(), "groupId=?",
                new String[]{String.valueOf(groupId)});
    }
}
