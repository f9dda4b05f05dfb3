package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.QueueShareLinkModel;
import com.meltavex.mini.android.queue.ShareLinkRequestModel;
import com.meltavex.mini.android.utils.Methods;

import java.util.Vector;

/**
 * Persists queued link-share requests, one row per request, addressed by groupId.
 */
public class QueueShareLinkDAO implements DAO {

    /**
     * Does nothing for a null model. The notify value goes into flag.
     */
    public void insertQueue(ShareLinkRequestModel model, Context context) {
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
            values.put("comment", model.getComment());
            values.put("url", model.getUrl());
            values.put("title", model.getTitle());
            values.put("description", model.getDescription());
            values.put("fromId", Integer.valueOf(model.getFromId()));
            values.put("flag", Integer.valueOf(model.getNotify()));
            values.put("app_id", Integer.valueOf(model.getAppId()));
            values.put("image", model.getImage());
            values.put("message_key", model.getMessageKey());
            values.put("app_name", model.getAppName());
            values.put("app_icon_url", model.getAppIcon());
            values.put("ASS_ID", Long.valueOf(model.getAssId()));
            values.put("fakeFeed", model.getMessage());
            context.getContentResolver().bulkInsert(QueueShareLinkModel.getInstance().getUri(), new ContentValues[]{values});
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }

    public void deleteItemByGroupId(Context context, long groupId) {
        context.getContentResolver().delete(QueueShareLinkModel.getInstance().getUri(), "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    public void updateSendStatusByGroupId(Context context, long groupId, int sendStatus) {
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendStatus));
        context.getContentResolver().update(QueueShareLinkModel.getInstance().getUri(), values, "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    public void updateResendEnableByGroupId(Context context, long groupId, int isEnable) {
        ContentValues values = new ContentValues();
        values.put("resendEnable", Integer.valueOf(isEnable));
        context.getContentResolver().update(QueueShareLinkModel.getInstance().getUri(), values, "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    /**
     * Returns requests oldest publishTime first; empty, never null, when there are no rows or the
     * query fails. A link request's id is the time it was made, so publishTime stands for it.
     */
    public Vector<ShareLinkRequestModel> getQueueShareLinkItems(Context context) {
        Vector<ShareLinkRequestModel> models = new Vector<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(QueueShareLinkModel.getInstance().getUri(),
                    new String[]{"groupId", "publishTime", "sendStatus", "totalCount", "resendEnable", "requestType",
                            "requestList", "comment", "url", "title", "description", "fromId", "flag", "app_id", "image",
                            "message_key", "app_name", "app_icon_url", "ASS_ID"}, null, null, "publishTime ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long publishTime = cursor.getLong(cursor.getColumnIndexOrThrow("publishTime"));
                    ShareLinkRequestModel model = new ShareLinkRequestModel(publishTime,
                            cursor.getString(cursor.getColumnIndexOrThrow("title")),
                            cursor.getString(cursor.getColumnIndexOrThrow("description")),
                            cursor.getString(cursor.getColumnIndexOrThrow("url")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("fromId")),
                            cursor.getString(cursor.getColumnIndexOrThrow("image")),
                            cursor.getString(cursor.getColumnIndexOrThrow("comment")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("flag")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("app_id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("message_key")),
                            cursor.getString(cursor.getColumnIndexOrThrow("app_name")),
                            cursor.getString(cursor.getColumnIndexOrThrow("app_icon_url")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("ASS_ID")));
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
