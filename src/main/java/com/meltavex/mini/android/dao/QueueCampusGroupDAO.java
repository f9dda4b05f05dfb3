package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltavex.mini.android.model.QueueCampusGroupModel;
import com.meltavex.mini.android.queue.CampusGroupRequestModel;
import com.meltavex.mini.android.utils.Methods;

import java.util.Vector;

/**
 * Reads and writes queued campus group posts through the content provider at
 * QueueCampusGroupModel's URI, one row per post keyed by groupId. The column names used here must
 * match that provider's table.
 */
public class QueueCampusGroupDAO implements DAO{
    public static QueueCampusGroupDAO mQueueCampusGroupPhotoDAO = null;
    /**
     * Creates the shared instance on the first call. The field is public, so other code can also
     * replace or clear it.
     */
    public static QueueCampusGroupDAO getInstance(){
        if(mQueueCampusGroupPhotoDAO == null)
            mQueueCampusGroupPhotoDAO = new QueueCampusGroupDAO();
        return mQueueCampusGroupPhotoDAO;
    }

    /**
     * Returns every queued row as a CampusGroupRequestModel, oldest publishTime first. It never
     * returns null: an empty table, a null cursor or a failed query all give an empty Vector.
     */
    public Vector getQueueCampusGroupItems(Context paramContext) {
        // This must equal the number of names assigned below (19). A smaller value throws on the
        // array store, and a larger one leaves null entries in the projection.
        int columnCount = 19;
        Vector localVector = new Vector();
        Cursor localCursor = null;
        try
        {
            Uri localUri = QueueCampusGroupModel.getInstance().getUri();
            String[] arrayOfString = new String[columnCount];
            arrayOfString[0] = "groupId";
            arrayOfString[1] = "publishTime";
            arrayOfString[2] = "sendStatus";
            arrayOfString[3] = "totalCount";
            arrayOfString[4] = "failCount";
            arrayOfString[5] = "resendEnable";
            arrayOfString[6] = "requestType";
            arrayOfString[7] = "requestList";
            arrayOfString[8] = "photoList";
            arrayOfString[9] = "quality";
            arrayOfString[10] = "lastImagePath";
            arrayOfString[11] = "imageUrls";
            arrayOfString[12] = "isNeedFakeFeed";
            arrayOfString[13] = "moduleId";
            arrayOfString[14] = "photoTotal";
            arrayOfString[15] = "share2Rr";
            arrayOfString[16] = "title";
            arrayOfString[17] = "content";
            arrayOfString[18] = "postType";
            // Ascending publishTime returns the queue in the order the posts were made.
            localCursor = paramContext.getContentResolver().query(localUri, arrayOfString, null, null, "publishTime ASC");
            if ((localCursor != null) && (localCursor.moveToFirst()))
            {
                // getColumnIndexOrThrow throws if the provider lacks a column. That lands in the
                // outer catch, and the result is an empty Vector.
                int groupIdIndex = localCursor.getColumnIndexOrThrow("groupId");
                int publishTimeIndex = localCursor.getColumnIndexOrThrow("publishTime");
                int sendStatusIndex = localCursor.getColumnIndexOrThrow("sendStatus");
                int totalCountIndex = localCursor.getColumnIndexOrThrow("totalCount");
                int failCountIndex = localCursor.getColumnIndexOrThrow("failCount");
                int resendEnableIndex = localCursor.getColumnIndexOrThrow("resendEnable");
                int requestTypeIndex = localCursor.getColumnIndexOrThrow("requestType");
                int requestListIndex = localCursor.getColumnIndexOrThrow("requestList");
                int photoListIndex = localCursor.getColumnIndexOrThrow("photoList");
                int qualityIndex = localCursor.getColumnIndexOrThrow("quality");
                int lastImagePathIndex = localCursor.getColumnIndexOrThrow("lastImagePath");
                int imageUrlsIndex = localCursor.getColumnIndexOrThrow("imageUrls");
                int isNeedFakeFeedIndex = localCursor.getColumnIndexOrThrow("isNeedFakeFeed");
                int moduleIdIndex = localCursor.getColumnIndexOrThrow("moduleId");
                int photoTotalIndex = localCursor.getColumnIndexOrThrow("photoTotal");
                int share2RrIndex = localCursor.getColumnIndexOrThrow("share2Rr");
                int titleIndex = localCursor.getColumnIndexOrThrow("title");
                int contentIndex = localCursor.getColumnIndexOrThrow("content");
                int postTypeIndex = localCursor.getColumnIndexOrThrow("postType");
                // A failure while reading a row stops the loop but keeps the rows already added,
                // so a partial list can be returned.
                try
                {
                    do
                    {
                        long groupId = localCursor.getLong(groupIdIndex);
                        long publishTime = localCursor.getLong(publishTimeIndex);
                        int sendStatus = localCursor.getInt(sendStatusIndex);
                        int totalCount = localCursor.getInt(totalCountIndex);
                        int failCount = localCursor.getInt(failCountIndex);
                        int resendEnable = localCursor.getInt(resendEnableIndex);
                        int requestType = localCursor.getInt(requestTypeIndex);
                        String requestList = localCursor.getString(requestListIndex);
                        String photoList = localCursor.getString(photoListIndex);
                        int quality = localCursor.getInt(qualityIndex);
                        String lastImagePath = localCursor.getString(lastImagePathIndex);
                        String imageUrls = localCursor.getString(imageUrlsIndex);
                        int isNeedFakeFeed = localCursor.getInt(isNeedFakeFeedIndex);
                        int moduleId = localCursor.getInt(moduleIdIndex);
                        int photoTotal = localCursor.getInt(photoTotalIndex);
                        int share2Rr = localCursor.getInt(share2RrIndex);
                        String title = localCursor.getString(titleIndex);
                        String content = localCursor.getString(contentIndex);
                        int postType = localCursor.getInt(postTypeIndex);
                        // The constructor already receives totalCount, quality and requestType,
                        // and the setters below set them again from the same values.
                        CampusGroupRequestModel localCampusGroupRequestModel = new CampusGroupRequestModel(totalCount, quality, requestType);
                        localCampusGroupRequestModel.setGroupId(groupId);
                        localCampusGroupRequestModel.setPublishTime(publishTime);
                        localCampusGroupRequestModel.setSendStatus(sendStatus);
                        localCampusGroupRequestModel.setTotalCount(totalCount);
                        localCampusGroupRequestModel.setFailedCount(failCount);
                        // Only a stored 1 counts as true; insertQueue writes 1 or 0.
                        localCampusGroupRequestModel.setResendEnabled(resendEnable == 1);
                        localCampusGroupRequestModel.setRequestType(requestType);
                        localCampusGroupRequestModel.setRequestListStr(requestList);
                        localCampusGroupRequestModel.setImagePaths(photoList);
                        localCampusGroupRequestModel.setQuality(quality);
                        localCampusGroupRequestModel.setLastImagePath(lastImagePath);
                        localCampusGroupRequestModel.setTag(imageUrls);
                        // isNeedFakeFeed, moduleId, share2Rr and postType are read back into the
                        // fields insertQueue fills them from (isResendEnable, getPendingCount,
                        // getFailCount, getUploadedCount). Change both methods together.
                        localCampusGroupRequestModel.setResendEnable(isNeedFakeFeed == 1);
                        localCampusGroupRequestModel.setPendingCount(moduleId);
                        localCampusGroupRequestModel.setSendTime(photoTotal);
                        localCampusGroupRequestModel.setFailCount(share2Rr);
                        localCampusGroupRequestModel.setCaption(title);
                        localCampusGroupRequestModel.setDescription(content);
                        localCampusGroupRequestModel.setUploadedCount(postType);
                        localVector.add(localCampusGroupRequestModel);
                    }
                    while (localCursor.moveToNext());
                }
                catch (Exception localException)
                {
                    localException.printStackTrace();
                }
            }
            // The finally block still closes the cursor before this return completes.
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

    /**
     * Deletes every row whose groupId matches. The where clause is built from a long, so it holds
     * only digits and an optional minus sign.
     */
    public void deleteModelByGroupId(Context paramContext, long paramLong)
    {
        String str = "groupId=" + paramLong;
        paramContext.getContentResolver().delete(QueueCampusGroupModel.getInstance().getUri(), str, null);
    }

    /**
     * Sets resendEnable on the matching rows. Pass 1 for enabled, because the reader treats any
     * other value as false. A groupId with no row changes nothing and raises no error.
     */
    public void updateResendEnableByGroupId(Context paramContext, long paramLong, int paramInt1)
    {
        String str = "groupId=" + paramLong;
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("resendEnable", Integer.valueOf(paramInt1));
        paramContext.getContentResolver().update(QueueCampusGroupModel.getInstance().getUri(), localContentValues, str, null);
    }

    /**
     * Replaces the stored requestList text for the matching rows. The reader hands it to
     * setRequestListStr unchanged.
     */
    public void updateRequestListStrByGroupId(Context paramContext, long paramLong, String paramString)
    {
        String str = "groupId=" + paramLong;
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("requestList", paramString);
        paramContext.getContentResolver().update(QueueCampusGroupModel.getInstance().getUri(), localContentValues, str, null);
    }

    /**
     * Updates sendStatus for the matching rows. The update count is not checked, so a missing row
     * goes unnoticed.
     */
    public void updateSendStatusByGroupId(Context paramContext, long paramLong, int paramInt)
    {
        String str = "groupId=" + paramLong;
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("sendStatus", Integer.valueOf(paramInt));
        paramContext.getContentResolver().update(QueueCampusGroupModel.getInstance().getUri(), localContentValues, str, null);
    }

    public void updateImageUrlsByGroupId(Context paramContext, long paramLong, String paramString)
    {
        String str = "groupId=" + paramLong;
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("imageUrls", paramString);
        paramContext.getContentResolver().update(QueueCampusGroupModel.getInstance().getUri(), localContentValues, str, null);
    }

    /**
     * A null where clause removes every queued row. The elapsed milliseconds are written to the
     * log.
     */
    public void clearQueueCampusGroupItems(Context paramContext)
    {
        long startTime = System.currentTimeMillis();
        paramContext.getContentResolver().delete(QueueCampusGroupModel.getInstance().getUri(), null, null);
        Methods.logInfo("", "----delete upload executeTime==" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Writes one model as one new row, and a null model is ignored. Nothing checks for an existing
     * row with the same groupId.
     */
    public void insertQueue(CampusGroupRequestModel paramCampusGroupRequestModel, Context paramContext)
    {
        if (paramCampusGroupRequestModel != null)
        {
            long startTime = System.currentTimeMillis();
            Vector localVector = new Vector();
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("groupId", Long.valueOf(paramCampusGroupRequestModel.getGroupId()));
            localContentValues.put("publishTime", Long.valueOf(paramCampusGroupRequestModel.getPublishTime()));
            localContentValues.put("sendStatus", Integer.valueOf(paramCampusGroupRequestModel.getSendStatus()));
            localContentValues.put("totalCount", Integer.valueOf(paramCampusGroupRequestModel.getTotalCount()));
            localContentValues.put("failCount", Integer.valueOf(paramCampusGroupRequestModel.getFailedCount()));
            localContentValues.put("resendEnable", Integer.valueOf(paramCampusGroupRequestModel.isResendEnabled() ? 1 : 0));
            localContentValues.put("requestType", Integer.valueOf(paramCampusGroupRequestModel.getRequestType()));
            localContentValues.put("requestList", paramCampusGroupRequestModel.getRequestListStr());
            localContentValues.put("photoList", paramCampusGroupRequestModel.getImagePaths());
            localContentValues.put("quality", Integer.valueOf(paramCampusGroupRequestModel.getQuality()));
            localContentValues.put("lastImagePath", paramCampusGroupRequestModel.getLastImagePath());
            localContentValues.put("imageUrls", paramCampusGroupRequestModel.getImageUrls());
            localContentValues.put("isNeedFakeFeed", Integer.valueOf(paramCampusGroupRequestModel.isResendEnable() ? 1 : 0));
            localContentValues.put("moduleId", Integer.valueOf(paramCampusGroupRequestModel.getPendingCount()));
            // photoTotal stores the same value as totalCount.
            localContentValues.put("photoTotal", Integer.valueOf(paramCampusGroupRequestModel.getTotalCount()));
            localContentValues.put("share2Rr", Integer.valueOf(paramCampusGroupRequestModel.getFailCount()));
            localContentValues.put("title", paramCampusGroupRequestModel.getCaption());
            localContentValues.put("content", paramCampusGroupRequestModel.getDescription());
            localContentValues.put("postType", Integer.valueOf(paramCampusGroupRequestModel.getUploadedCount()));
            localVector.add(localContentValues);
            // bulkInsert takes an array, so the single ContentValues is copied out of the Vector.
            // The array always has length 1.
            ContentValues[] arrayOfContentValues = new ContentValues[localVector.size()];
            localVector.copyInto(arrayOfContentValues);
            paramContext.getContentResolver().bulkInsert(QueueCampusGroupModel.getInstance().getUri(), arrayOfContentValues);
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }
}
