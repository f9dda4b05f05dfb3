package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;

import com.meltavex.mini.android.model.QueueGroupSinglePhotoModel;
import com.meltavex.mini.android.queue.GroupSinglePhotoRequestModel;
import com.meltavex.mini.android.utils.Methods;

/**
 * Persists queued single-photo uploads to a group album, one row per request, addressed by groupId.
 */
public class QueueGroupSinglePhotoDAO implements DAO {

    /**
     * Does nothing for a null model. A second row with the same groupId replaces the first.
     */
    public void insertQueue(GroupSinglePhotoRequestModel model, Context context) {
        if (model != null) {
            long startTime = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("groupId", Long.valueOf(model.getGroupId()));
            values.put("publishTime", Long.valueOf(model.getCreateTime()));
            values.put("sendStatus", Integer.valueOf(model.getSendStatus()));
            values.put("totalCount", Integer.valueOf(model.getTotalCount()));
            values.put("resendEnable", Integer.valueOf(model.isResendable() ? 1 : 0));
            values.put("requestType", Integer.valueOf(model.getRequestType()));
            values.put("requestList", model.getPayload());
            values.put("imgPath", model.getFilePath());
            values.put("lbsGroupId", Long.valueOf(model.getUserId()));
            values.put("albumTitle", model.getAlbumTitle());
            values.put("photoDesc", model.getCaption());
            context.getContentResolver().bulkInsert(QueueGroupSinglePhotoModel.getInstance().getUri(), new ContentValues[]{values});
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }

    public void deleteModelByGroupId(Context context, long groupId) {
        context.getContentResolver().delete(QueueGroupSinglePhotoModel.getInstance().getUri(), "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    public void updateSendGroupStatusByGroupId(Context context, long groupId, int sendStatus) {
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendStatus));
        context.getContentResolver().update(QueueGroupSinglePhotoModel.getInstance().getUri(), values, "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    public void updateResendEnableByGroupId(Context context, long groupId, int isEnable) {
        ContentValues values = new ContentValues();
        values.put("resendEnable", Integer.valueOf(isEnable));
        context.getContentResolver().update(QueueGroupSinglePhotoModel.getInstance().getUri(), values, "groupId=?",
                new String[]{String.valueOf(groupId)});
    }
}
