/*
 * Persists queued campus text posts through the content provider at QueueCampusTextPostModel's
 * URI, one row per CampusTextPostRequestModel keyed by groupId. insertQueue turns a model into 12
 * columns and stores the location object as a JSON string. getCampusTextPostModels reads all rows
 * back, oldest first, and parses that string into a JsonObject again. Updates and deletes select
 * rows by groupId, clearCampusTextPostModels empties the table, and all calls go through the
 * lazily created shared instance.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltavex.mini.android.model.QueueCampusTextPostModel;
import com.meltavex.mini.android.queue.CampusTextPostRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Vector;

public class QueueCampusTextPostDAO implements DAO{
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static QueueCampusTextPostDAO mQueueCampusTextPostDAO = null;
    public static QueueCampusTextPostDAO getInstance(){
        if(mQueueCampusTextPostDAO == null)
            mQueueCampusTextPostDAO = new QueueCampusTextPostDAO();
        return mQueueCampusTextPostDAO;
    }

    /**
     * Rebuilds every queued text post in publishTime order. A failure inside the row loop is
     * printed, and the models read so far are returned. A failure before the loop, or an empty
     * result, gives an empty Vector. The cursor is closed either way.
     */
    public Vector getCampusTextPostModels(Context context) {
        // Matches the 12 column names written into the projection below.
        int columnCount = 12;
        Vector items = new Vector();
        Cursor cursor = null;
        try
        {
            Uri uri = QueueCampusTextPostModel.getInstance().getUri();
            String[] arrayOfString = new String[columnCount];
            arrayOfString[0] = "groupId";
            arrayOfString[1] = "publishTime";
            arrayOfString[2] = "location";
            arrayOfString[3] = "sendStatus";
            arrayOfString[4] = "totalCount";
            arrayOfString[5] = "failCount";
            arrayOfString[6] = "resendEnable";
            arrayOfString[7] = "requestType";
            arrayOfString[8] = "title";
            arrayOfString[9] = "content";
            arrayOfString[10] = "requestList";
            arrayOfString[11] = "fakeFeed";
            // Returns all rows, earliest publishTime first, so posts come back in the order they
            // were published.
            cursor = context.getContentResolver().query(uri, arrayOfString, null, null, "publishTime ASC");
            if ((cursor != null) && (cursor.moveToFirst()))
            {
                // getColumnIndexOrThrow throws when a column is missing; that lands in the outer
                // catch, which returns the still empty Vector.
                int groupIdIndex = cursor.getColumnIndexOrThrow("groupId");
                int publishTimeIndex = cursor.getColumnIndexOrThrow("publishTime");
                int locationIndex = cursor.getColumnIndexOrThrow("location");
                int sendStatusIndex = cursor.getColumnIndexOrThrow("sendStatus");
                int totalCountIndex = cursor.getColumnIndexOrThrow("totalCount");
                int failCountIndex = cursor.getColumnIndexOrThrow("failCount");
                int resendEnableIndex = cursor.getColumnIndexOrThrow("resendEnable");
                int requestTypeIndex = cursor.getColumnIndexOrThrow("requestType");
                int titleIndex = cursor.getColumnIndexOrThrow("title");
                int contentIndex = cursor.getColumnIndexOrThrow("content");
                int requestListIndex = cursor.getColumnIndexOrThrow("requestList");
                int fakeFeedIndex = cursor.getColumnIndexOrThrow("fakeFeed");
                try
                {
                    do
                    {
                        long groupId = cursor.getLong(groupIdIndex);
                        long publishTime = cursor.getLong(publishTimeIndex);
                        String location = cursor.getString(locationIndex);
                        int sendStatus = cursor.getInt(sendStatusIndex);
                        int totalCount = cursor.getInt(totalCountIndex);
                        int failCount = cursor.getInt(failCountIndex);
                        int resendEnable = cursor.getInt(resendEnableIndex);
                        int requestType = cursor.getInt(requestTypeIndex);
                        String title = cursor.getString(titleIndex);
                        String content = cursor.getString(contentIndex);
                        String requestList = cursor.getString(requestListIndex);
                        String fakeFeed = cursor.getString(fakeFeedIndex);
                        // insertQueue wrote location either as a JsonObject's JSON string or, when
                        // the model had none, as an empty string; the parsed result is set on the
                        // model below.
                        JsonObject jsonObject = JsonObject.parseObject(location);
                        // The constructor gets publishTime, title and content; the setters then
                        // fill the rest and set those values again.
                        CampusTextPostRequestModel model = new CampusTextPostRequestModel(publishTime, title, content);
                        model.setGroupId(groupId);
                        model.setPublishTime(publishTime);
                        model.setLocation(jsonObject);
                        model.setSendStatus(sendStatus);
                        model.setTotalCount(totalCount);
                        model.setFailedCount(failCount);
                        // Only a stored 1 reads as enabled.
                        model.setResendEnabled(resendEnable == 1);
                        model.setRequestType(requestType);
                        model.setTitle(title);
                        model.setContent(content);
                        model.setRequestListStr(requestList);
                        model.setFakeFeed(fakeFeed);
                        items.add(model);
                    }
                    while (cursor.moveToNext());
                }
                catch (Exception exception)
                {
                    // Keeps the models added before the failing row.
                    exception.printStackTrace();
                }
            }
            return items;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
        return items;
    }

    /**
     * Writes one model as a single row and does nothing for a null model; here the context comes
     * first, the reverse of the group DAO's insertQueue.
     */
    public void insertQueue(Context context, CampusTextPostRequestModel model) {
        if (model != null)
        {
            long startTime = System.currentTimeMillis();
            Vector items = new Vector();
            ContentValues values = new ContentValues();
            values.put("groupId", Long.valueOf(model.getGroupId()));
            values.put("publishTime", Long.valueOf(model.getPublishTime()));
            String str;
            // A missing location is stored as an empty string, so the location column always gets
            // a value.
            if (model.getLocation() != null)
                str = model.getLocation().toJsonString();
            else
                str = "";
            values.put("location", str);
            values.put("sendStatus", Integer.valueOf(model.getSendStatus()));
            values.put("totalCount", Integer.valueOf(model.getTotalCount()));
            values.put("failCount", Integer.valueOf(model.getFailedCount()));
            // The boolean becomes 1 or 0, matching the == 1 check used when reading.
            values.put("resendEnable", Integer.valueOf(model.isResendEnabled() ? 1 : 0));
            values.put("requestType", Integer.valueOf(model.getRequestType()));
            values.put("title", model.getTitle());
            values.put("content", model.getContent());
            values.put("requestList", model.getRequestListStr());
            values.put("fakeFeed", model.getFakeFeed());
            items.add(values);
            // bulkInsert needs an array; with one entry it inserts exactly one row.
            ContentValues[] arrayOfContentValues = new ContentValues[items.size()];
            items.copyInto(arrayOfContentValues);
            context.getContentResolver().bulkInsert(QueueCampusTextPostModel.getInstance().getUri(), arrayOfContentValues);
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Deletes all rows with this groupId; the long is concatenated into the selection, e.g.
     * groupId=42.
     */
    public void deleteModelByGroupId(Context context, long groupId)
    {
        String str = "groupId=" + groupId;
        context.getContentResolver().delete(QueueCampusTextPostModel.getInstance().getUri(), str, null);
    }

    /**
     * The stored integer is read back as enabled only when it is 1.
     */
    public void updateResendEnableByGroupId(Context context, long groupId, int resendEnable)
    {
        String str = "groupId=" + groupId;
        ContentValues values = new ContentValues();
        values.put("resendEnable", Integer.valueOf(resendEnable));
        context.getContentResolver().update(QueueCampusTextPostModel.getInstance().getUri(), values, str, null);
    }

    /**
     * Changes only sendStatus for the matching rows.
     */
    public void updateSendStatusByGroupId(Context context, long groupId, int sendStatus)
    {
        String str = "groupId=" + groupId;
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendStatus));
        context.getContentResolver().update(QueueCampusTextPostModel.getInstance().getUri(), values, str, null);
    }

    /**
     * A null selection matches every row, so this removes all queued text posts.
     */
    public void clearCampusTextPostModels(Context context)
    {
        context.getContentResolver().delete(QueueCampusTextPostModel.getInstance().getUri(), null, null);
    }
}
