/*
 * Stores and reloads queued campus group posts through the content provider at the URI supplied by
 * QueueCampusGroupModel, one row per CampusGroupRequestModel keyed by groupId. insertQueue
 * flattens a model into 19 columns. getQueueCampusGroupItems reads every row back, oldest first,
 * and rebuilds the models. The update and delete methods change or remove the rows that match a
 * groupId. Callers reach all of it through the lazily created shared instance, so the column names
 * in the projection, the insert and the updates must stay identical to each other and to the
 * provider's table.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltavex.mini.android.model.QueueCampusGroupModel;
import com.meltavex.mini.android.queue.CampusGroupRequestModel;
import com.meltavex.mini.android.utils.Methods;

import java.util.Vector;

public class QueueCampusGroupDAO implements DAO{
    /**
     * Shared instance; stays null until the first getInstance call creates it.
     */
    public static QueueCampusGroupDAO mQueueCampusGroupPhotoDAO = null;
    /**
     * Returns the one shared DAO, creating it on first use; the DAO holds no other state, so every
     * call works directly on the provider.
     */
    public static QueueCampusGroupDAO getInstance(){
        if(mQueueCampusGroupPhotoDAO == null)
            mQueueCampusGroupPhotoDAO = new QueueCampusGroupDAO();
        return mQueueCampusGroupPhotoDAO;
    }

    /**
     * Loads every queued group row into a Vector of CampusGroupRequestModel, ordered by
     * publishTime ascending. A failure while reading rows is printed, and the models built so far
     * are still returned. A failure before that point, or a null or empty cursor, yields an empty
     * Vector. The cursor is closed in every path.
     */
    public Vector getQueueCampusGroupItems(Context context) {
        // Must equal the number of names filled in below, because the projection array is sized
        // from it.
        int columnCount = 19;
        Vector items = new Vector();
        Cursor cursor = null;
        try
        {
            Uri uri = QueueCampusGroupModel.getInstance().getUri();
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
            // No selection, so all rows come back; the sort puts the earliest publishTime first,
            // e.g. rows published at 100 and 50 arrive as 50 then 100.
            cursor = context.getContentResolver().query(uri, arrayOfString, null, null, "publishTime ASC");
            // moveToFirst returns false on an empty result, which skips straight to returning the
            // empty Vector.
            if ((cursor != null) && (cursor.moveToFirst()))
            {
                // Indexes are looked up once, outside the row loop; getColumnIndexOrThrow throws
                // IllegalArgumentException if a name is absent, and the outer catch turns that
                // into an empty result.
                int groupIdIndex = cursor.getColumnIndexOrThrow("groupId");
                int publishTimeIndex = cursor.getColumnIndexOrThrow("publishTime");
                int sendStatusIndex = cursor.getColumnIndexOrThrow("sendStatus");
                int totalCountIndex = cursor.getColumnIndexOrThrow("totalCount");
                int failCountIndex = cursor.getColumnIndexOrThrow("failCount");
                int resendEnableIndex = cursor.getColumnIndexOrThrow("resendEnable");
                int requestTypeIndex = cursor.getColumnIndexOrThrow("requestType");
                int requestListIndex = cursor.getColumnIndexOrThrow("requestList");
                int photoListIndex = cursor.getColumnIndexOrThrow("photoList");
                int qualityIndex = cursor.getColumnIndexOrThrow("quality");
                int lastImagePathIndex = cursor.getColumnIndexOrThrow("lastImagePath");
                int imageUrlsIndex = cursor.getColumnIndexOrThrow("imageUrls");
                int isNeedFakeFeedIndex = cursor.getColumnIndexOrThrow("isNeedFakeFeed");
                int moduleIdIndex = cursor.getColumnIndexOrThrow("moduleId");
                int photoTotalIndex = cursor.getColumnIndexOrThrow("photoTotal");
                int share2RrIndex = cursor.getColumnIndexOrThrow("share2Rr");
                int titleIndex = cursor.getColumnIndexOrThrow("title");
                int contentIndex = cursor.getColumnIndexOrThrow("content");
                int postTypeIndex = cursor.getColumnIndexOrThrow("postType");
                try
                {
                    do
                    {
                        long groupId = cursor.getLong(groupIdIndex);
                        long publishTime = cursor.getLong(publishTimeIndex);
                        int sendStatus = cursor.getInt(sendStatusIndex);
                        int totalCount = cursor.getInt(totalCountIndex);
                        int failCount = cursor.getInt(failCountIndex);
                        int resendEnable = cursor.getInt(resendEnableIndex);
                        int requestType = cursor.getInt(requestTypeIndex);
                        String requestList = cursor.getString(requestListIndex);
                        String photoList = cursor.getString(photoListIndex);
                        int quality = cursor.getInt(qualityIndex);
                        String lastImagePath = cursor.getString(lastImagePathIndex);
                        String imageUrls = cursor.getString(imageUrlsIndex);
                        int isNeedFakeFeed = cursor.getInt(isNeedFakeFeedIndex);
                        int moduleId = cursor.getInt(moduleIdIndex);
                        int photoTotal = cursor.getInt(photoTotalIndex);
                        int share2Rr = cursor.getInt(share2RrIndex);
                        String title = cursor.getString(titleIndex);
                        String content = cursor.getString(contentIndex);
                        int postType = cursor.getInt(postTypeIndex);
                        // The constructor already receives totalCount, quality and requestType;
                        // the setters below fill the remaining fields and set those three again.
                        CampusGroupRequestModel model = new CampusGroupRequestModel(totalCount, quality, requestType);
                        model.setGroupId(groupId);
                        model.setPublishTime(publishTime);
                        model.setSendStatus(sendStatus);
                        model.setTotalCount(totalCount);
                        model.setFailedCount(failCount);
                        // Flags are stored as integers, so only exactly 1 reads as true; 0 or any
                        // other value reads as false.
                        model.setResendEnabled(resendEnable == 1);
                        model.setRequestType(requestType);
                        model.setRequestListStr(requestList);
                        model.setImagePaths(photoList);
                        model.setQuality(quality);
                        model.setLastImagePath(lastImagePath);
                        model.setTag(imageUrls);
                        // The isNeedFakeFeed, moduleId, share2Rr and postType columns hold the
                        // values insertQueue takes from isResendEnable, getPendingCount,
                        // getFailCount and getUploadedCount, and each is restored through the
                        // matching setter here.
                        model.setResendEnable(isNeedFakeFeed == 1);
                        model.setPendingCount(moduleId);
                        model.setSendTime(photoTotal);
                        model.setFailCount(share2Rr);
                        model.setCaption(title);
                        model.setDescription(content);
                        model.setUploadedCount(postType);
                        items.add(model);
                    }
                    while (cursor.moveToNext());
                }
                catch (Exception exception)
                {
                    // Rows already added stay in items, so a bad row cuts the list short instead
                    // of discarding it.
                    exception.printStackTrace();
                }
            }
            // The finally block still runs before this return, closing the cursor.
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
     * Removes every row whose groupId equals the argument, e.g. groupId 42 gives the selection
     * groupId=42; no selection arguments are used because the long is concatenated directly.
     */
    public void deleteModelByGroupId(Context context, long groupId)
    {
        String str = "groupId=" + groupId;
        context.getContentResolver().delete(QueueCampusGroupModel.getInstance().getUri(), str, null);
    }

    /**
     * Stores resendEnable as given; getQueueCampusGroupItems treats only 1 as enabled.
     */
    public void updateResendEnableByGroupId(Context context, long groupId, int resendEnable)
    {
        String str = "groupId=" + groupId;
        ContentValues values = new ContentValues();
        values.put("resendEnable", Integer.valueOf(resendEnable));
        context.getContentResolver().update(QueueCampusGroupModel.getInstance().getUri(), values, str, null);
    }

    /**
     * Overwrites only the requestList column of the matching rows and leaves the other columns
     * untouched.
     */
    public void updateRequestListStrByGroupId(Context context, long groupId, String requestListStr)
    {
        String str = "groupId=" + groupId;
        ContentValues values = new ContentValues();
        values.put("requestList", requestListStr);
        context.getContentResolver().update(QueueCampusGroupModel.getInstance().getUri(), values, str, null);
    }

    /**
     * Sets sendStatus on all rows with this groupId; if the group was already deleted, no row
     * matches and nothing changes.
     */
    public void updateSendStatusByGroupId(Context context, long groupId, int sendStatus)
    {
        String str = "groupId=" + groupId;
        ContentValues values = new ContentValues();
        values.put("sendStatus", Integer.valueOf(sendStatus));
        context.getContentResolver().update(QueueCampusGroupModel.getInstance().getUri(), values, str, null);
    }

    /**
     * Replaces the imageUrls string; getQueueCampusGroupItems hands that column to setTag when it
     * reloads the row.
     */
    public void updateImageUrlsByGroupId(Context context, long groupId, String imageUrls)
    {
        String str = "groupId=" + groupId;
        ContentValues values = new ContentValues();
        values.put("imageUrls", imageUrls);
        context.getContentResolver().update(QueueCampusGroupModel.getInstance().getUri(), values, str, null);
    }

    /**
     * A null selection matches all rows, so this empties the whole group queue, then logs the
     * elapsed milliseconds.
     */
    public void clearQueueCampusGroupItems(Context context)
    {
        long startTime = System.currentTimeMillis();
        context.getContentResolver().delete(QueueCampusGroupModel.getInstance().getUri(), null, null);
        Methods.logInfo("", "----delete upload executeTime==" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Writes one model as a single row and ignores a null model. Booleans become 1 or 0 so that
     * getQueueCampusGroupItems can read them back with == 1.
     */
    public void insertQueue(CampusGroupRequestModel model, Context context)
    {
        if (model != null)
        {
            long startTime = System.currentTimeMillis();
            Vector items = new Vector();
            ContentValues values = new ContentValues();
            values.put("groupId", Long.valueOf(model.getGroupId()));
            values.put("publishTime", Long.valueOf(model.getPublishTime()));
            values.put("sendStatus", Integer.valueOf(model.getSendStatus()));
            values.put("totalCount", Integer.valueOf(model.getTotalCount()));
            values.put("failCount", Integer.valueOf(model.getFailedCount()));
            values.put("resendEnable", Integer.valueOf(model.isResendEnabled() ? 1 : 0));
            values.put("requestType", Integer.valueOf(model.getRequestType()));
            values.put("requestList", model.getRequestListStr());
            values.put("photoList", model.getImagePaths());
            values.put("quality", Integer.valueOf(model.getQuality()));
            values.put("lastImagePath", model.getLastImagePath());
            values.put("imageUrls", model.getImageUrls());
            values.put("isNeedFakeFeed", Integer.valueOf(model.isResendEnable() ? 1 : 0));
            values.put("moduleId", Integer.valueOf(model.getPendingCount()));
            values.put("photoTotal", Integer.valueOf(model.getTotalCount()));
            values.put("share2Rr", Integer.valueOf(model.getFailCount()));
            values.put("title", model.getCaption());
            values.put("content", model.getDescription());
            values.put("postType", Integer.valueOf(model.getUploadedCount()));
            items.add(values);
            // bulkInsert takes an array, so the one-entry Vector is copied into an array of
            // exactly its size, and one row is inserted.
            ContentValues[] arrayOfContentValues = new ContentValues[items.size()];
            items.copyInto(arrayOfContentValues);
            context.getContentResolver().bulkInsert(QueueCampusGroupModel.getInstance().getUri(), arrayOfContentValues);
            // Logs how long the insert took, in milliseconds.
            Methods.logInfo("", "----bulkInsert time==" + (System.currentTimeMillis() - startTime));
        }
    }
}
