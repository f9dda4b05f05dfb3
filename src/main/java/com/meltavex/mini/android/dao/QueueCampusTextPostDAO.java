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

/**
 * Reads and writes queued campus text posts through the content provider at
 * QueueCampusTextPostModel's URI, one row per post keyed by groupId.
 */
public class QueueCampusTextPostDAO implements DAO{
    private static QueueCampusTextPostDAO mQueueCampusTextPostDAO = null;
    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static QueueCampusTextPostDAO getInstance(){
        if(mQueueCampusTextPostDAO == null)
            mQueueCampusTextPostDAO = new QueueCampusTextPostDAO();
        return mQueueCampusTextPostDAO;
    }

    /**
     * Returns queued text posts, oldest publishTime first. It never returns null: an empty table,
     * a null cursor or a failed query give an empty Vector.
     */
    public Vector getCampusTextPostModels(Context paramContext) {
        // This must equal the 12 names assigned below, or the projection overflows or carries null
        // entries.
        int columnCount = 12;
        Vector localVector = new Vector();
        Cursor localCursor = null;
        try
        {
            Uri localUri = QueueCampusTextPostModel.getInstance().getUri();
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
            localCursor = paramContext.getContentResolver().query(localUri, arrayOfString, null, null, "publishTime ASC");
            if ((localCursor != null) && (localCursor.moveToFirst()))
            {
                // A missing column throws here. The outer catch turns that into an empty result.
                int groupIdIndex = localCursor.getColumnIndexOrThrow("groupId");
                int publishTimeIndex = localCursor.getColumnIndexOrThrow("publishTime");
                int locationIndex = localCursor.getColumnIndexOrThrow("location");
                int sendStatusIndex = localCursor.getColumnIndexOrThrow("sendStatus");
                int totalCountIndex = localCursor.getColumnIndexOrThrow("totalCount");
                int failCountIndex = localCursor.getColumnIndexOrThrow("failCount");
                int resendEnableIndex = localCursor.getColumnIndexOrThrow("resendEnable");
                int requestTypeIndex = localCursor.getColumnIndexOrThrow("requestType");
                int titleIndex = localCursor.getColumnIndexOrThrow("title");
                int contentIndex = localCursor.getColumnIndexOrThrow("content");
                int requestListIndex = localCursor.getColumnIndexOrThrow("requestList");
                int fakeFeedIndex = localCursor.getColumnIndexOrThrow("fakeFeed");
                // A throw inside the loop keeps the rows already read and returns that partial
                // list.
                try
                {
                    do
                    {
                        long groupId = localCursor.getLong(groupIdIndex);
                        long publishTime = localCursor.getLong(publishTimeIndex);
                        String location = localCursor.getString(locationIndex);
                        int sendStatus = localCursor.getInt(sendStatusIndex);
                        int totalCount = localCursor.getInt(totalCountIndex);
                        int failCount = localCursor.getInt(failCountIndex);
                        int resendEnable = localCursor.getInt(resendEnableIndex);
                        int requestType = localCursor.getInt(requestTypeIndex);
                        String title = localCursor.getString(titleIndex);
                        String content = localCursor.getString(contentIndex);
                        String requestList = localCursor.getString(requestListIndex);
                        String fakeFeed = localCursor.getString(fakeFeedIndex);
                        // location holds JSON text, or an empty string when the model had none. It
                        // is passed to JsonObject.parse unchanged, and a throw here ends the loop.
                        JsonObject localJsonObject = JsonObject.parseObject(location);
                        // publishTime, title and content go to the constructor and are set again
                        // below from the same values.
                        CampusTextPostRequestModel localCampusTextPostRequestModel = new CampusTextPostRequestModel(publishTime, title, content);
                        localCampusTextPostRequestModel.setGroupId(groupId);
                        localCampusTextPostRequestModel.setPublishTime(publishTime);
                        localCampusTextPostRequestModel.setLocation(localJsonObject);
                        localCampusTextPostRequestModel.setSendStatus(sendStatus);
                        localCampusTextPostRequestModel.setTotalCount(totalCount);
                        localCampusTextPostRequestModel.setFailedCount(failCount);
                        // Only a stored 1 counts as true; insertQueue writes 1 or 0.
                        localCampusTextPostRequestModel.setResendEnabled(resendEnable == 1);
                        localCampusTextPostRequestModel.setRequestType(requestType);
                        localCampusTextPostRequestModel.setTitle(title);
                        localCampusTextPostRequestModel.setContent(content);
                        localCampusTextPostRequestModel.setRequestListStr(requestList);
                        localCampusTextPostRequestModel.setFakeFeed(fakeFeed);
                        localVector.add(localCampusTextPostRequestModel);
                    }
                    while (localCursor.moveToNext());
                }
                catch (Exception localException)
                {
                    localException.printStackTrace();
                }
            }
            // The finally block closes the cursor before this return completes.
            return localVector;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        return localVector;
    }

    public void insertQueue(Context paramContext, CampusTextPostRequestModel paramCampusTextPostRequestModel) {
        if (paramCampusTextPostRequestModel != null)
        {
            long startTime = System.currentTimeMillis();
            Vector localVector = new Vector();
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("groupId", Long.valueOf(paramCampusTextPostRequestModel.getGroupId()));
            localContentValues.put("publishTime", Long.valueOf(paramCampusTextPostRequestModel.getPublishTime()));
            // A null location is stored as an empty string, so the column never receives null from
            // this method.
            String str;
            if (paramCampusTextPostRequestModel.getLocation() != null)
                str = paramCampusTextPostRequestModel.getLocation().toJsonString();
            else
                str = "";
            localContentValues.put("location", str);
            localContentValues.put("sendStatus", Integer.valueOf(paramCampusTextPostRequestModel.getSendStatus()));
            localContentValues.put("totalCount", Integer.valueOf(paramCampusTextPostRequestModel.getTotalCount()));
            localContentValues.put("failCount", Integer.valueOf(paramCampusTextPostRequestModel.getFailedCount()));
            localContentValues.put("resendEnable", Integer.valueOf(paramCampusTextPostRequestModel.isResendEnabled() ? 1 : 0));
            localContentValues.put("requestType", Integer.valueOf(paramCampusTextPostRequestModel.getRequestType()));
            localContentValues.put("title", paramCampusTextPostRequestModel.getTitle());
            localContentValues.put("content", paramCampusTextPostRequestModel.getContent());
            localContentValues.put("requestList", paramCampusTextPostRequestModel.getRequestListStr());
            localContentValues.put("fakeFeed", paramCampusTextPostRequestModel.getFakeFeed());
            localVector.add(localContentValues);
            // The array always holds exactly one row, copied from the Vector for bulkInsert.
            ContentValues[] arrayOfContentValues = new ContentValues[localVector.size()];
            localVector.copyInto(arrayOfContentValues);
            paramContext.getContentResolver().bulkInsert(QueueCampusTextPostModel.getInstance().getUri(), arrayOfContentValues);
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Removes every row with this groupId. The where clause comes from a long and needs no
     * selection arguments.
     */
    public void deleteModelByGroupId(Context paramContext, long paramLong)
    {
        String str = "groupId=" + paramLong;
        paramContext.getContentResolver().delete(QueueCampusTextPostModel.getInstance().getUri(), str, null);
    }

    /**
     * Pass 1 to enable resending, because the reader treats any other stored value as false.
     */
    public void updateResendEnableByGroupId(Context paramContext, long paramLong, int paramInt)
    {
        String str = "groupId=" + paramLong;
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("resendEnable", Integer.valueOf(paramInt));
        paramContext.getContentResolver().update(QueueCampusTextPostModel.getInstance().getUri(), localContentValues, str, null);
    }

    /**
     * A groupId with no matching row leaves the table unchanged, and the update count is ignored.
     */
    public void updateSendStatusByGroupId(Context paramContext, long paramLong, int paramInt)
    {
        String str = "groupId=" + paramLong;
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("sendStatus", Integer.valueOf(paramInt));
        paramContext.getContentResolver().update(QueueCampusTextPostModel.getInstance().getUri(), localContentValues, str, null);
    }

    /**
     * A null where clause deletes all queued text posts. Unlike the group queue, no timing is
     * logged.
     */
    public void clearCampusTextPostModels(Context paramContext)
    {
        paramContext.getContentResolver().delete(QueueCampusTextPostModel.getInstance().getUri(), null, null);
    }
}
