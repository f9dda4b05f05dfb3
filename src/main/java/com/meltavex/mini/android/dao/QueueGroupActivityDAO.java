/*
 * Writes group-activity requests into the group-activity queue content provider and updates or
 * deletes them by `groupId`, through one lazily created shared instance.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;

import com.meltavex.mini.android.model.QueueGroupActivityModel;
import com.meltavex.mini.android.queue.GroupActivityRequestModel;
import com.meltavex.mini.android.utils.Methods;

import java.util.Vector;

public class QueueGroupActivityDAO implements DAO {
    private static QueueGroupActivityDAO mRequstGroupActvityDAO = null;

    /**
     * The first call creates the instance and later calls return it.
     */
    public static QueueGroupActivityDAO getInstance() {
        if (mRequstGroupActvityDAO == null) {
            mRequstGroupActvityDAO = new QueueGroupActivityDAO();
        }
        return mRequstGroupActvityDAO;
    }

    /**
     * A null request is ignored; one row is built and sent through `bulkInsert`, with the elapsed
     * milliseconds logged.
     */
    public void insertQueue(GroupActivityRequestModel requestModel, Context context) {
        if (requestModel != null) {
            long startTime = System.currentTimeMillis();
            Vector<ContentValues> contentValues_s = new Vector<>();
            ContentValues values = new ContentValues();
            values.put("groupId", Long.valueOf(requestModel.getGroupId()));
            values.put("publishTime", Long.valueOf(requestModel.getCreateTime()));
            values.put("sendStatus", Integer.valueOf(requestModel.getSendStatus()));
            values.put("totalCount", Integer.valueOf(requestModel.getTotalCount()));
            values.put("failCount", Integer.valueOf(requestModel.getFailCount()));
            values.put("resendEnable", Integer.valueOf(requestModel.isResendable() ? 1 : 0));
            values.put("requestType", Integer.valueOf(requestModel.getRequestType()));
            values.put("requestList", requestModel.getJsonData());
            // Column names differ from the getters: user id goes to `lsb_group_id`, content to the
            // subject, tag to the location, privacy to the remind time, summary to the poi, and
            // location to the summary.
            values.put("lsb_group_id", Long.valueOf(requestModel.getUserId()));
            // `getSendTime` must not be null; it is stored as epoch milliseconds.
            values.put("begin_time", Long.valueOf(requestModel.getSendTime().getTime()));
            values.put("activity_subject", requestModel.getContent());
            values.put("activity_location", requestModel.getTag());
            values.put("activity_remind_time", Integer.valueOf(requestModel.getPrivacy()));
            values.put("activity_poi", requestModel.getSummary());
            values.put("activity_summary", requestModel.getLocation());
            contentValues_s.add(values);
            ContentValues[] dataArray = new ContentValues[contentValues_s.size()];
            contentValues_s.copyInto(dataArray);
            context.getContentResolver().bulkInsert(QueueGroupActivityModel.getInstance().getUri(), dataArray);
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Sets the resend flag on every row of the group; 1 and 0 follow the encoding `insertQueue`
     * uses.
     */
    public void updateResendEnableByGroupId(Context context, long groupId, int isEnable) {
        String where = "groupId=" + groupId;
        ContentValues values = new ContentValues();
        values.put("resendEnable", Integer.valueOf(isEnable));
        context.getContentResolver().update(QueueGroupActivityModel.getInstance().getUri(), values, where, null);
    }

    public void updateSendGroupStatusByGroupId(Context context, long groupId, int sendstatus) {
        String where = "groupId=" + groupId;
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendstatus));
        context.getContentResolver().update(QueueGroupActivityModel.getInstance().getUri(), values, where, null);
    }

    /**
     * Removes all rows whose `groupId` matches.
     */
    public void deleteModelByGroupId(Context context, long groupId) {
        context.getContentResolver().delete(QueueGroupActivityModel.getInstance().getUri(), "groupId=" + groupId, null);
    }
}
