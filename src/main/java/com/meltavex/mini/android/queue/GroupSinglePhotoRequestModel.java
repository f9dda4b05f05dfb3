/*
 * Queues a single photo upload into a group album. The constructor compresses the chosen image,
 * keeps the compressed file's path, and turns its adjusted bitmap into the byte array that every
 * later request reuses. buildRequests creates one upload request from user id, album id, bytes,
 * caption and privacy, and getJsonData saves the request list as JSON. onResponse rebuilds one
 * request per saved entry with that entry's priority. The DAO overrides keep the stored queue row
 * for this model's group id in step with inserts, deletes, resend flags and send status.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.graphics.Bitmap;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueGroupSinglePhotoDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupSinglePhotoRequestModel extends BaseRequestModel<BaseRequest> {

    private long requestGroupId;

    /**
     * extraInfo and extraData are stored as given and exposed publicly; the request builders here
     * do not use them.
     */
    public String extraInfo;

    public String extraData;

    private Context mContext = RenrenApplication.getContext();

    private long userId;

    private String mAlbumTitle;

    private int privacy;

    private byte[] imageData;

    /**
     * Path of the compressed copy produced in the constructor, not the path the caller passed in.
     * Both getFilePath and the notification icon use it.
     */
    private String filePath;

    private String mAlbumId;

    private String caption;

    private boolean compressed;

    public GroupSinglePhotoRequestModel(long groupId, long userId, String albumId, String albumTitle, String filePath,
            String caption, int privacy, boolean compressed, String extraInfo, String extraData) {
        super();
        this.userId = userId;
        this.requestGroupId = groupId;
        this.mAlbumId = albumId;
        this.mAlbumTitle = albumTitle;
        MultiImageManager manager = new MultiImageManager();
        // The file path is replaced by the compressor's result before decoding, so the bytes below
        // come from the compressed image.
        this.filePath = manager.compressImageForUpload("", filePath, true, true);
        this.caption = caption;
        this.privacy = privacy;
        // Decoding, adjustment and byte conversion happen once here, on the constructing thread,
        // so building requests later needs no file access.
        Bitmap bitmap = ImageUtil.decodeFile(this.filePath);
        bitmap = ImageUtil.adjustBitmap(this.filePath, bitmap);
        this.imageData = ImageUtil.bitmapToBytes(bitmap);
        this.extraInfo = extraInfo;
        this.extraData = extraData;
    }

    @Override
    public final void buildRequests() {
        // The user id is sent as its decimal string. Each call appends one more request to the
        // list.
        BaseRequest request = ServiceProvider.buildUploadGroupPhotoRequest(String.valueOf(userId), mAlbumId, imageData,
                caption, privacy);
        request.setGroupId(getGroupId());
        request.setResponse(getNetResponse());
        list.add(request);
    }

    @Override
    public final void onResponse(QueueResponse response) {
        try {
            // Rebuilds from the JSON saved by getJsonData: an array like [{"priority":2}] yields
            // one request with priority 2 and this call's response. A parse error or missing
            // priority is logged and ends the loop, keeping requests already added.
            String json = getSavedJson();
            JSONArray jsonArray = new JSONArray(json);
            JSONObject object;
            int priority;
            BaseRequest request;
            for (int i = 0; i < jsonArray.length(); i++) {
                object = (JSONObject) jsonArray.get(i);
                priority = object.getInt("priority");
                request = ServiceProvider.buildUploadGroupPhotoRequest(String.valueOf(userId), mAlbumId, imageData,
                        caption, privacy);
                request.setGroupId(requestGroupId);
                // Overrides the value set on the line above, so the request carries the base class
                // group id.
                request.setGroupId(getGroupId());
                request.setPriority(priority);
                request.setRequestType(getRequestType());
                request.setResponse(response);
                list.add(request);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Methods.printStackTraceToLog(e);
        }
    }

    public final String getFilePath() {
        return filePath;
    }

    @Override
    public final String getStatusText() {
        String text = "";
        // The title prefixes the status 3 and status 1 messages; statuses other than 1, 2 or 3
        // return the empty string.
        String title = mContext.getString(2131756791);

        if (getSendStatus() == 2) {
            if (!isSendSuccess()) {
                text = title + mContext.getString(2131756807);
            } else {
                text = title + mContext.getString(2131756808);
            }
            text = mContext.getString(2131756785);
        } else if (getSendStatus() == 3) {
            text = title + mContext.getString(2131756810);
        } else if (getSendStatus() == 1) {
            text = title + mContext.getString(2131756809);
        }
        return text;
    }

    @Override
    public final Bitmap getIcon() {
        // The icon is decoded from the compressed file path.
        return QueueCommend.decodeNotificationBitmap(mContext, filePath);
    }

    @Override
    public final String getJsonData() {
        JSONArray jsonArray = new JSONArray();
        int i = 0;
        while (i < list.size()) {
            BaseRequest request = list.get(i);
            JSONObject jsonObject = new JSONObject();
            jsonObject = toJson(request, jsonObject);
            jsonArray.put(jsonObject);
            i++;
        }
        String dataString = jsonArray.toString();
        // Kept as saved JSON so onResponse can rebuild the same number of requests with their
        // priorities.
        setSavedJson(dataString);
        return dataString;
    }

    @Override
    public final void saveToQueue() {
        try {
            QueueGroupSinglePhotoDAO dao = (QueueGroupSinglePhotoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_GROUP_SINGLE_PHOTO);
            // If the DAO lookup fails, the error is only printed and the model is not stored.
            dao.insertQueue(this, mContext);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final List<BaseRequest> getList() {
        return list;
    }

    public final String getAlbumId() {
        return mAlbumId;
    }

    public final String getAlbumTitle() {
        return mAlbumTitle;
    }

    public final String getCaption() {
        return caption;
    }

    public final int getPrivacy() {
        return privacy;
    }

    public final long getUserId() {
        return userId;
    }
    
    @Override
    public final void deleteByGroupId(long id) {
        try {
            QueueGroupSinglePhotoDAO dao = (QueueGroupSinglePhotoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_GROUP_SINGLE_PHOTO);
            dao.deleteModelByGroupId(mContext, id);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateResendEnable(boolean b) {
        try {
            QueueGroupSinglePhotoDAO dao = (QueueGroupSinglePhotoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_GROUP_SINGLE_PHOTO);
            // true is stored as 1 and false as 0 on the row for the base class group id.
            dao.updateResendEnableByGroupId(mContext, getGroupId(), b ? 1 : 0);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSendStatusChanged(int newStatus) {
        try {
            QueueGroupSinglePhotoDAO dao = (QueueGroupSinglePhotoDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_GROUP_SINGLE_PHOTO);
            // Writes the new status to the stored row; a missing DAO is printed and otherwise
            // ignored.
            dao.updateSendGroupStatusByGroupId(mContext, getGroupId(), newStatus);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
}
