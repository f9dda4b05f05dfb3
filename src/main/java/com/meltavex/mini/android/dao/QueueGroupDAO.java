package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.QueueGroupModel;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Vector;

/**
 * Persists queued photo-group uploads, one row per group, addressed by groupId. The bytes of each
 * image are kept apart by QueueUploadImageDAO.
 */
public class QueueGroupDAO implements DAO {

    /**
     * Does nothing for a null model. The current path goes into lastImagePath, the share type text
     * into shareTasks and the extra info into statistic; getQueueGroupItems reads them back with
     * the same mapping.
     */
    public void insertQueue(GroupRequestModel model, Context context) {
        if (model != null) {
            long startTime = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("groupId", Long.valueOf(model.getGroupId()));
            values.put("publishTime", Long.valueOf(model.getCreateTime()));
            values.put("location", model.getJsonParams() != null ? model.getJsonParams().toJsonString() : "");
            values.put("sendStatus", Integer.valueOf(model.getSendStatus()));
            values.put("totalCount", Integer.valueOf(model.getTotalCount()));
            values.put("resendEnable", Integer.valueOf(model.isResendEnabled() ? 1 : 0));
            values.put("requestType", Integer.valueOf(model.getRequestType()));
            values.put("requestList", model.getPayload());
            values.put("photoList", model.getImagePaths());
            values.put("albumId", model.getAlbumId());
            values.put("ablumTitle", model.getAlbumTitle());
            values.put("quality", Integer.valueOf(model.getQuality()));
            values.put("lastImagePath", model.getCurrentPath());
            values.put("from_app_id", Integer.valueOf(model.getFrom()));
            values.put("description", model.getDescription());
            values.put("fakeFeed", model.getMessage());
            values.put("imageUrls", model.getImageUrls());
            values.put("statistic", model.getExtraInfo());
            values.put("lbsGroupId", Long.valueOf(model.getSourceId()));
            values.put("tail_app_id", Long.valueOf(model.getTailAppId()));
            values.put("vipStampIds", model.getStampCode());
            values.put("shareTasks", model.shareTypeText);
            values.put("photoId", Long.valueOf(model.photoId));
            values.put("imgMainUrl", model.photoUrl);
            context.getContentResolver().bulkInsert(QueueGroupModel.getInstance().getUri(), new ContentValues[]{values});
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }

    public void deleteModelByGroupId(Context context, long groupId) {
        context.getContentResolver().delete(QueueGroupModel.getInstance().getUri(), "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    private void updateByGroupId(Context context, long groupId, ContentValues values) {
        context.getContentResolver().update(QueueGroupModel.getInstance().getUri(), values, "groupId=?",
                new String[]{String.valueOf(groupId)});
    }

    public void updateSendStatusByGroupId(Context context, long groupId, int sendStatus) {
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendStatus));
        updateByGroupId(context, groupId, values);
    }

    public void updateResendEnableByGroupId(Context context, long groupId, int isEnable) {
        ContentValues values = new ContentValues();
        values.put("resendEnable", Integer.valueOf(isEnable));
        updateByGroupId(context, groupId, values);
    }

    public void updateImageUrlsByGroupId(Context context, long groupId, String imageUrls) {
        ContentValues values = new ContentValues();
        values.put("imageUrls", imageUrls);
        updateByGroupId(context, groupId, values);
    }

    public void updateRequestListStrByGroupId(Context context, long groupId, String requestListStr) {
        ContentValues values = new ContentValues();
        values.put("requestList", requestListStr);
        updateByGroupId(context, groupId, values);
    }

    public void updatePhotoIdAndUrlByGroupId(Context context, long groupId, long photoId, String photoUrl) {
        ContentValues values = new ContentValues();
        values.put("photoId", Long.valueOf(photoId));
        values.put("imgMainUrl", photoUrl);
        updateByGroupId(context, groupId, values);
    }

    /**
     * Returns groups oldest publishTime first; empty, never null, when there are no rows or the
     * query fails. The stored requestList is what onResponse rebuilds the requests from.
     */
    public Vector<GroupRequestModel> getQueueGroupItems(Context context) {
        Vector<GroupRequestModel> models = new Vector<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(QueueGroupModel.getInstance().getUri(),
                    new String[]{"groupId", "publishTime", "location", "sendStatus", "totalCount", "resendEnable",
                            "requestType", "requestList", "photoList", "albumId", "ablumTitle", "quality",
                            "lastImagePath", "from_app_id", "description", "fakeFeed", "imageUrls", "statistic",
                            "lbsGroupId", "tail_app_id", "vipStampIds", "shareTasks", "photoId", "imgMainUrl"},
                    null, null, "publishTime ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    GroupRequestModel model = new GroupRequestModel(
                            cursor.getInt(cursor.getColumnIndexOrThrow("totalCount")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("quality")),
                            cursor.getString(cursor.getColumnIndexOrThrow("ablumTitle")), null, null);
                    model.setGroupId(cursor.getLong(cursor.getColumnIndexOrThrow("groupId")));
                    model.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow("publishTime")));
                    model.setJsonParams(JsonObject.parseObject(cursor.getString(cursor.getColumnIndexOrThrow("location"))));
                    model.setRequestType(cursor.getInt(cursor.getColumnIndexOrThrow("requestType")));
                    model.setSavedJson(cursor.getString(cursor.getColumnIndexOrThrow("requestList")));
                    model.setImagePaths(cursor.getString(cursor.getColumnIndexOrThrow("photoList")));
                    model.setAlbumId(cursor.getString(cursor.getColumnIndexOrThrow("albumId")));
                    model.setCurrentPath(cursor.getString(cursor.getColumnIndexOrThrow("lastImagePath")));
                    model.setFrom(cursor.getInt(cursor.getColumnIndexOrThrow("from_app_id")));
                    model.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                    model.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("fakeFeed")));
                    model.setImageUrls(cursor.getString(cursor.getColumnIndexOrThrow("imageUrls")));
                    model.setExtraInfo(cursor.getString(cursor.getColumnIndexOrThrow("statistic")));
                    model.setSourceId(cursor.getLong(cursor.getColumnIndexOrThrow("lbsGroupId")));
                    model.setTailAppId(cursor.getInt(cursor.getColumnIndexOrThrow("tail_app_id")));
                    model.setStampCode(cursor.getString(cursor.getColumnIndexOrThrow("vipStampIds")));
                    model.parseShareTypes(cursor.getString(cursor.getColumnIndexOrThrow("shareTasks")));
                    model.photoId = cursor.getLong(cursor.getColumnIndexOrThrow("photoId"));
                    model.photoUrl = cursor.getString(cursor.getColumnIndexOrThrow("imgMainUrl"));
                    model.setResendEnable(cursor.getInt(cursor.getColumnIndexOrThrow("resendEnable")) == 1);
                    model.setSendStatus(cursor.getInt(cursor.getColumnIndexOrThrow("sendStatus")));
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
