/*
 * Persists queued blog-post requests in the blog queue content provider and rebuilds them on
 * demand. `insertQueue` flattens one request into a row; the update and delete methods address
 * rows by `groupId`; `getAddBlogModels` maps rows back to request objects in order of publish
 * time. Several columns hold fields under other names, so writers and readers must keep the same
 * mapping.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.QueueAddBlogModel;
import com.meltavex.mini.android.queue.AddBlogRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Vector;

public class QueueAddBlogDAO implements DAO {
    private static QueueAddBlogDAO mQueueAddBlogDAO = null;

    /**
     * A null model is ignored; the single row goes through `bulkInsert`, and the elapsed
     * milliseconds are logged.
     */
    public void insertQueue(Context context, AddBlogRequestModel model) {
        if (model != null) {
            long startTime = System.currentTimeMillis();
            Vector<ContentValues> contentValues_s = new Vector<>();
            ContentValues values = new ContentValues();
            values.put("groupId", Long.valueOf(model.getGroupId()));
            values.put("publishTime", Long.valueOf(model.getCreateTime()));
            // The location column holds the request's JSON parameters as text, or an empty string
            // when there are none.
            values.put("location", model.getJsonParams() != null ? model.getJsonParams().toJsonString() : "");
            values.put("sendStatus", Integer.valueOf(model.getSendStatus()));
            values.put("totalCount", Integer.valueOf(model.getTotalCount()));
            values.put("failCount", Integer.valueOf(model.getFailCount()));
            values.put("resendEnable", Integer.valueOf(model.isResendable() ? 1 : 0));
            values.put("requestType", Integer.valueOf(model.getRequestType()));
            values.put("title", model.getTitle());
            values.put("content", model.getContent());
            values.put("ass_id", Long.valueOf(model.getAssId()));
            // The mode is stored in `share_2_campus_new` and the sub-mode in `school_id`;
            // `getAddBlogModels` reads them back the same way.
            values.put("share_2_campus_new", Integer.valueOf(model.getMode()));
            values.put("school_id", Integer.valueOf(model.getSubMode()));
            // The payload goes to `requestList` and the message to `fakeFeed`; on reading,
            // `requestList` is restored through `setSavedJson`.
            values.put("requestList", model.getPayload());
            values.put("fakeFeed", model.getMessage());
            contentValues_s.add(values);
            ContentValues[] dataArray = new ContentValues[contentValues_s.size()];
            contentValues_s.copyInto(dataArray);
            context.getContentResolver().bulkInsert(QueueAddBlogModel.getInstance().getUri(), dataArray);
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Removes every row with this `groupId`, which is inserted as a number into the where clause.
     */
    public void deleteModelByGroupId(Context context, long groupId) {
        context.getContentResolver().delete(QueueAddBlogModel.getInstance().getUri(), "groupId=" + groupId, null);
    }

    /**
     * Changes only `sendStatus` on all rows of the group; other columns stay as inserted.
     */
    public void updateSendStatusByGroupId(Context context, long groupId, int sendstatus) {
        String where = "groupId=" + groupId;
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendstatus));
        context.getContentResolver().update(QueueAddBlogModel.getInstance().getUri(), values, where, null);
    }

    /**
     * The flag is stored as an int; `getAddBlogModels` treats only 1 as resendable.
     */
    public void updateResendEnableByGroupId(Context context, long groupId, int isEnable) {
        String where = "groupId=" + groupId;
        ContentValues values = new ContentValues();
        values.put("resendEnable", Integer.valueOf(isEnable));
        context.getContentResolver().update(QueueAddBlogModel.getInstance().getUri(), values, where, null);
    }

    /**
     * Returns every queued request, oldest `publishTime` first; on a query failure it returns an
     * empty vector, and on a row failure the rows read so far.
     */
    public Vector<AddBlogRequestModel> getAddBlogModels(Context context) {
        Vector<AddBlogRequestModel> modelVector = new Vector<>();
        Cursor cursor = null;
        try {
            Cursor cursor2 = context.getContentResolver().query(QueueAddBlogModel.getInstance().getUri(), new String[]{"groupId", "publishTime", "location", "sendStatus", "totalCount", "failCount", "resendEnable", "requestType", "title", "content", "ass_id", "share_2_campus_new", "school_id", "requestList", "fakeFeed"}, null, null, "publishTime ASC");
            cursor = cursor2;
            if (cursor2 != null && cursor2.moveToFirst()) {
                // Reading stops at the first row that fails
                try {
                    do {
                        int groupIdIndex = cursor2.getColumnIndexOrThrow("groupId");
                        int sendTimeIndex = cursor2.getColumnIndexOrThrow("publishTime");
                        int locationIndex = cursor2.getColumnIndexOrThrow("location");
                        int sendStatusIndex = cursor2.getColumnIndexOrThrow("sendStatus");
                        int totalCountIndex = cursor2.getColumnIndexOrThrow("totalCount");
                        int failCountIndex = cursor2.getColumnIndexOrThrow("failCount");
                        int resendEnableIndex = cursor2.getColumnIndexOrThrow("resendEnable");
                        int reqTypeIndex = cursor2.getColumnIndexOrThrow("requestType");
                        int titleIndex = cursor2.getColumnIndexOrThrow("title");
                        int contentIndex = cursor2.getColumnIndexOrThrow("content");
                        int assIdIndex = cursor2.getColumnIndexOrThrow("ass_id");
                        int shareToCampusIndex = cursor2.getColumnIndexOrThrow("share_2_campus_new");
                        int schoolIdIndex = cursor2.getColumnIndexOrThrow("school_id");
                        int requestListIndex = cursor2.getColumnIndexOrThrow("requestList");
                        int fakeFeedIndex = cursor2.getColumnIndexOrThrow("fakeFeed");
                        long groudId = cursor2.getLong(groupIdIndex);
                        // The constructor gets empty strings for its last two arguments; time,
                        // title and content are set again by the setters below.
                        AddBlogRequestModel model = new AddBlogRequestModel(cursor2.getLong(sendTimeIndex), cursor2.getString(titleIndex), cursor2.getString(contentIndex), cursor2.getLong(assIdIndex), "", "");
                        model.setGroupId(groudId);
                        model.setCreateTime(cursor2.getLong(sendTimeIndex));
                        // The location text is parsed back into the JSON parameters; an empty
                        // string comes from a request that had none.
                        model.setJsonParams(JsonObject.parseJson(cursor2.getString(locationIndex)));
                        model.setSendStatus(cursor2.getInt(sendStatusIndex));
                        model.setTotalCount(cursor2.getInt(totalCountIndex));
                        model.setFailCount(cursor2.getInt(failCountIndex));
                        // Any stored value other than 1 reads back as not resendable.
                        model.setResendable(cursor2.getInt(resendEnableIndex) == 1);
                        model.setRequestType(cursor2.getInt(reqTypeIndex));
                        model.setTitle(cursor2.getString(titleIndex));
                        model.setContent(cursor2.getString(contentIndex));
                        model.setMode(cursor2.getInt(shareToCampusIndex));
                        model.setSubMode(cursor2.getInt(schoolIdIndex));
                        model.setSavedJson(cursor2.getString(requestListIndex));
                        model.setMessage(cursor2.getString(fakeFeedIndex));
                        modelVector.add(model);
                    } while (cursor2.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelVector;
    }
}
