package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.QueueStatusForwardModel;
import com.meltavex.mini.android.queue.StatusForwardRequestModel;
import com.meltavex.mini.android.utils.Methods;

import java.util.Vector;

/**
 * Persists queued status-forward requests, one row per request, addressed by groupId.
 */
public class QueueStatusForwardDAO implements DAO {

    /**
     * Does nothing for a null model. The forward type goes into forwardOwnerId, the publish flag
     * into isCommentOwner and the comment flag into isCommentOriginal; getQueueStatusForwardItems
     * reads them back with the same mapping.
     */
    public void insertQueue(StatusForwardRequestModel model, Context context) {
        if (model != null) {
            long startTime = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("groupId", Long.valueOf(model.getGroupId()));
            values.put("publishTime", Long.valueOf(model.getCreateTime()));
            values.put("location", model.getJsonParams() != null ? model.getJsonParams().toJsonString() : "");
            values.put("sendStatus", Integer.valueOf(model.getSendStatus()));
            values.put("totalCount", Integer.valueOf(model.getTotalCount()));
            values.put("resendEnable", Integer.valueOf(model.isResendable() ? 1 : 0));
            values.put("requestType", Integer.valueOf(model.getRequestType()));
            values.put("forwardReason", model.getForwardText());
            values.put("forwardId", Long.valueOf(model.getShareId()));
            values.put("forwardOwnerId", Long.valueOf(model.getForwardType()));
            values.put("isCommentOwner", Integer.valueOf(model.isPublishFlag() ? 1 : 0));
            values.put("isCommentOriginal", Integer.valueOf(model.isCommentEnabled() ? 1 : 0));
            values.put("requestList", model.getPayload());
            values.put("fakeFeed", model.getMessage());
            context.getContentResolver().bulkInsert(QueueStatusForwardModel.getInstance().getUri(), new ContentValues[]{values});
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }

    public void deleteModelByGroupId(Context context, long groupId) {
        context.getContentResolver().delete(QueueStatusForwardModel.getInstance().getUri(), "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    public void updateSendStatusByGroupId(Context context, long groupId, int sendStatus) {
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendStatus));
        context.getContentResolver().update(QueueStatusForwardModel.getInstance().getUri(), values, "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    public void updateResendEnableByGroupId(Context context, long groupId, int isEnable) {
        ContentValues values = new ContentValues();
        values.put("resendEnable", Integer.valueOf(isEnable));
        context.getContentResolver().update(QueueStatusForwardModel.getInstance().getUri(), values, "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    /**
     * Returns requests oldest publishTime first; empty, never null, when there are no rows or the
     * query fails. The stored requestList is what onResponse rebuilds the requests from.
     */
    public Vector<StatusForwardRequestModel> getQueueStatusForwardItems(Context context) {
        Vector<StatusForwardRequestModel> models = new Vector<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(QueueStatusForwardModel.getInstance().getUri(),
                    new String[]{"groupId", "publishTime", "sendStatus", "totalCount", "resendEnable", "requestType",
                            "forwardReason", "forwardId", "forwardOwnerId", "isCommentOwner", "isCommentOriginal",
                            "requestList"}, null, null, "publishTime ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long publishTime = cursor.getLong(cursor.getColumnIndexOrThrow("publishTime"));
                    StatusForwardRequestModel model = new StatusForwardRequestModel(publishTime,
                            cursor.getString(cursor.getColumnIndexOrThrow("forwardReason")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("forwardId")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("forwardOwnerId")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("isCommentOwner")) == 1,
                            cursor.getInt(cursor.getColumnIndexOrThrow("isCommentOriginal")) == 1, false, null);
                    model.setGroupId(cursor.getLong(cursor.getColumnIndexOrThrow("groupId")));
                    model.setCreateTime(publishTime);
                    model.setTotalCount(cursor.getInt(cursor.getColumnIndexOrThrow("totalCount")));
                    model.setRequestType(cursor.getInt(cursor.getColumnIndexOrThrow("requestType")));
                    model.setSavedJson(cursor.getString(cursor.getColumnIndexOrThrow("requestList")));
                    model.setSendStatus(cursor.getInt(cursor.getColumnIndexOrThrow("sendStatus")));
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
