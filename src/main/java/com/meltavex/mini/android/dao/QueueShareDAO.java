package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.QueueShareModel;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;

import java.util.Vector;

/**
 * Persists queued share requests, one row per request, addressed by groupId.
 */
public class QueueShareDAO implements DAO {

    /**
     * Does nothing for a null model. The share owner goes into shareOWner, as the table spells it.
     */
    public void insertQueue(ShareRequestModel model, Context context) {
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
            values.put("requestList", model.getPayload());
            values.put("sourceType", Integer.valueOf(model.getSourceType()));
            values.put("type", Integer.valueOf(model.getType()));
            values.put("comment", model.getComment());
            values.put("url", model.getUrl());
            values.put("id", Long.valueOf(model.getId()));
            values.put("uid", Long.valueOf(model.getUid()));
            values.put("shareId", Long.valueOf(model.getShareId()));
            values.put("shareOWner", Long.valueOf(model.getShareOwner()));
            values.put("fakeFeed", model.getMessage());
            values.put("pageId", Integer.valueOf(model.mPageId));
            context.getContentResolver().bulkInsert(QueueShareModel.getInstance().getUri(), new ContentValues[]{values});
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }

    public void deleteModelByGroupId(Context context, long groupId) {
        context.getContentResolver().delete(QueueShareModel.getInstance().getUri(), "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    public void updateSendStatusByGroupId(Context context, long groupId, int sendStatus) {
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendStatus));
        context.getContentResolver().update(QueueShareModel.getInstance().getUri(), values, "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    public void updateResendEnableByGroupId(Context context, long groupId, int isEnable) {
        ContentValues values = new ContentValues();
        values.put("resendEnable", Integer.valueOf(isEnable));
        context.getContentResolver().update(QueueShareModel.getInstance().getUri(), values, "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    /**
     * Returns requests oldest publishTime first; empty, never null, when there are no rows or the
     * query fails. A share request's id is the time it was made, so publishTime stands for it.
     */
    public Vector<ShareRequestModel> getQueueShareItems(Context context) {
        Vector<ShareRequestModel> models = new Vector<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(QueueShareModel.getInstance().getUri(),
                    new String[]{"groupId", "publishTime", "sendStatus", "totalCount", "resendEnable", "requestType",
                            "requestList", "sourceType", "type", "comment", "url", "id", "uid", "shareId", "shareOWner",
                            "pageId"}, null, null, "publishTime ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long publishTime = cursor.getLong(cursor.getColumnIndexOrThrow("publishTime"));
                    ShareRequestModel model = new ShareRequestModel(publishTime,
                            cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("uid")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("pageId")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("sourceType")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                            cursor.getString(cursor.getColumnIndexOrThrow("comment")),
                            cursor.getString(cursor.getColumnIndexOrThrow("url")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("shareOWner")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("shareId")), false, null, null);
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
