package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.QueueStatusSetModel;
import com.meltavex.mini.android.queue.StatusSetRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Vector;

/**
 * Persists queued status-set requests, one row per request, addressed by groupId.
 */
public class QueueStatusSetDAO implements DAO {

    /**
     * Does nothing for a null model. The image url goes into coolEmotion, the ass id into
     * massOrgId and the visibility into statePrivacy; getRequestStatusSetItems reads them back with
     * the same mapping.
     */
    public void insertQueue(StatusSetRequestModel model, Context context) {
        if (model != null) {
            long startTime = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("groupId", Long.valueOf(model.getGroupId()));
            values.put("publishTime", Long.valueOf(model.getCreateTime()));
            // Missing params are stored as an empty string rather than null.
            values.put("location", model.getJsonParams() != null ? model.getJsonParams().toJsonString() : "");
            values.put("sendStatus", Integer.valueOf(model.getSendStatus()));
            values.put("totalCount", Integer.valueOf(model.getTotalCount()));
            values.put("resendEnable", Integer.valueOf(model.isResendable() ? 1 : 0));
            values.put("requestType", Integer.valueOf(model.getRequestType()));
            values.put("statusText", model.getText());
            values.put("coolEmotion", model.getImageUrl());
            values.put("massOrgId", Long.valueOf(model.getMAssId()));
            values.put("statePrivacy", Integer.valueOf(model.getVisibility()));
            values.put("requestList", model.getPayload());
            values.put("fakeFeed", model.getMessage());
            context.getContentResolver().bulkInsert(QueueStatusSetModel.getInstance().getUri(), new ContentValues[]{values});
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }

    public void deleteModelByGroupId(Context context, long groupId) {
        context.getContentResolver().delete(QueueStatusSetModel.getInstance().getUri(), "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    public void updateSendStatusByGroupId(Context context, long groupId, int sendStatus) {
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendStatus));
        context.getContentResolver().update(QueueStatusSetModel.getInstance().getUri(), values, "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    public void updateResendEnableByGroupId(Context context, long groupId, int isEnable) {
        ContentValues values = new ContentValues();
        values.put("resendEnable", Integer.valueOf(isEnable));
        context.getContentResolver().update(QueueStatusSetModel.getInstance().getUri(), values, "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    /**
     * Returns requests oldest publishTime first. The result is empty, never null, if there are no
     * rows or the query fails. A status request's id is the time it was made, so publishTime
     * stands for it.
     */
    public Vector<StatusSetRequestModel> getRequestStatusSetItems(Context context) {
        Vector<StatusSetRequestModel> models = new Vector<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(QueueStatusSetModel.getInstance().getUri(),
                    new String[]{"groupId", "publishTime", "location", "sendStatus", "totalCount", "resendEnable",
                            "requestType", "statusText", "coolEmotion", "massOrgId", "statePrivacy", "requestList",
                            "fakeFeed"}, null, null, "publishTime ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String location = cursor.getString(cursor.getColumnIndexOrThrow("location"));
                    long publishTime = cursor.getLong(cursor.getColumnIndexOrThrow("publishTime"));
                    StatusSetRequestModel model = new StatusSetRequestModel(publishTime,
                            cursor.getString(cursor.getColumnIndexOrThrow("statusText")),
                            cursor.getString(cursor.getColumnIndexOrThrow("coolEmotion")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("massOrgId")), null, null,
                            JsonObject.parseObject(location), false, null, 0,
                            cursor.getInt(cursor.getColumnIndexOrThrow("statePrivacy")));
                    model.setGroupId(cursor.getLong(cursor.getColumnIndexOrThrow("groupId")));
                    model.setCreateTime(publishTime);
                    model.setTotalCount(cursor.getInt(cursor.getColumnIndexOrThrow("totalCount")));
                    model.setRequestType(cursor.getInt(cursor.getColumnIndexOrThrow("requestType")));
                    model.setSavedJson(cursor.getString(cursor.getColumnIndexOrThrow("requestList")));
                    model.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("fakeFeed")));
                    model.setSendStatus(cursor.getInt(cursor.getColumnIndexOrThrow("sendStatus")));
                    // Only a stored 1 counts as true; insertQueue writes 1 or 0.
                    model.setResendable(cursor.getInt(cursor.getColumnIndexOrThrow("resendEnable")) == 1);
                    models.add(model);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return models;
    }
}
