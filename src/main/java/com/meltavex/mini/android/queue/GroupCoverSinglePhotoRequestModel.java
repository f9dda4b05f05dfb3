/*
 * Queues a group cover photo upload. The constructor reads the image file at once, adjusts the
 * decoded bitmap and keeps it as a byte array, so later request builds use those in-memory bytes
 * rather than rereading the file. buildRequests makes one upload request from the user id and the
 * bytes, and getJsonData saves the request list as JSON. onResponse rebuilds one request per saved
 * entry with that entry's priority. The DAO overrides insert, delete and update the stored queue
 * row keyed by group id.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.graphics.Bitmap;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueGroupCoverSinglePhotoDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupCoverSinglePhotoRequestModel extends BaseRequestModel<BaseRequest> {

    /**
     * Kept from the constructor but not passed to the upload factory. In onResponse it is assigned
     * to each request and then overwritten by the base class group id.
     */
    private long requestGroupId;

    /**
     * Encoded bytes of the adjusted image, built once in the constructor and reused for every
     * request built from this model.
     */
    private byte[] imageData;

    public String  filePath;
    
    private Context mContext = RenrenApplication.getContext();

    public long    userId;

    /**
     * Decoding, adjustment and byte conversion all run on the constructing thread, so a large file
     * costs its full decode time before the model exists.
     */
    public GroupCoverSinglePhotoRequestModel(long groupId, long userId, String filePath) {
        this.userId = userId;
        this.requestGroupId = groupId;
        this.filePath = filePath;
        Bitmap bitmap = ImageUtil.decodeFile(this.filePath);
        bitmap = ImageUtil.adjustBitmap(this.filePath, bitmap);
        this.imageData = ImageUtil.bitmapToBytes(bitmap);
    }

    @Override
    public final void buildRequests() {
        // The upload needs only the user id and the image bytes. Each call appends another request
        // to the list.
        BaseRequest uploadRequest = ServiceProvider.uploadGroupCoverPhotoRequest(userId, imageData);
        uploadRequest.setGroupId(getGroupId());
        uploadRequest.setResponse(getNetResponse());
        list.add(uploadRequest);
    }

    @Override
    public final void onResponse(QueueResponse response) {
        try {
            // One request is rebuilt per entry in the saved JSON, each taking that entry's
            // priority. Any error is logged and stops the loop, keeping requests already added.
            String json = getSavedJson();
            JSONArray jsonArray = new JSONArray(json);
            JSONObject object;
            int priority;
            BaseRequest request;
            for (int i = 0; i < jsonArray.length(); i++) {
                object = (JSONObject) jsonArray.get(i);
                priority = object.getInt("priority");
                request = ServiceProvider.uploadGroupCoverPhotoRequest(userId, imageData);
                request.setGroupId(requestGroupId);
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
        // Title used as a prefix by the status 3 and status 1 branches; a status other than 1, 2
        // or 3 yields the empty string.
        String title = mContext.getString(2131756081);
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
        // The notification icon comes from the file path, not from the stored bytes.
        return QueueCommend.decodeNotificationBitmap(mContext, filePath);
    }

    @Override
    public final String getJsonData() {
        JSONArray jsonArray = new JSONArray();
        int i = 0;
        while (i < list.size()) {
            BaseRequest request = list.get(i);
            JSONObject jsonObject = new JSONObject();
            // Serialises each queued request in list order. The string is also kept as saved JSON
            // for onResponse.
            jsonObject = toJson(request, jsonObject);
            jsonArray.put(jsonObject);
            i++;
        }
        String dataString = jsonArray.toString();
        setSavedJson(dataString);
        return dataString;
    }

    @Override
    public final void saveToQueue() {
        try {
            QueueGroupCoverSinglePhotoDAO dao = (QueueGroupCoverSinglePhotoDAO) DAOFactory
                    .getInstance().getDAO(
                            DAOFactory$DAOTYPE.QUEUE_GROUP_COVER_SINGLE_PHOTO);
            // Stores this model through the cover photo DAO; if the DAO is not found, the error is
            // only printed.
            dao.insertQueue(this, mContext);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final List<BaseRequest> getList() {
        return list;
    }

    @Override
    public final void deleteByGroupId(long id) {
        try {
            QueueGroupCoverSinglePhotoDAO dao = (QueueGroupCoverSinglePhotoDAO) DAOFactory
                    .getInstance().getDAO(
                            DAOFactory$DAOTYPE.QUEUE_GROUP_COVER_SINGLE_PHOTO);
            dao.deleteModelByGroupId(mContext, id);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateResendEnable(boolean b) {
        try {
            QueueGroupCoverSinglePhotoDAO dao = (QueueGroupCoverSinglePhotoDAO) DAOFactory
                    .getInstance().getDAO(
                            DAOFactory$DAOTYPE.QUEUE_GROUP_COVER_SINGLE_PHOTO);
            // Resend flag stored as 1 or 0 against the base class group id.
            dao.updateResendEnableByGroupId(mContext, getGroupId(), b ? 1 : 0);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSendStatusChanged(int newStatus) {
        try {
            QueueGroupCoverSinglePhotoDAO dao = (QueueGroupCoverSinglePhotoDAO) DAOFactory
                    .getInstance().getDAO(
                            DAOFactory$DAOTYPE.QUEUE_GROUP_COVER_SINGLE_PHOTO);
            dao.updateSendGroupStatusByGroupId(mContext, getGroupId(), newStatus);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
}
