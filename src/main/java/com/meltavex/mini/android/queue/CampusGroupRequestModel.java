/*
 * Keeps a queued group post whose images are uploaded one request at a time, with the model and
 * image bytes persisted through two DAOs. addFakeUploadBinRequest builds each per-image request,
 * moves the image file into the cache directory under a group-prefixed name, and records its path
 * in imagePaths; saveToQueue then writes the model row and one image row per readable file.
 * getJsonData turns the pending list into a JSON string kept in requestListStr, and onResponse
 * rebuilds the list from that string using the same keys that toJson writes. Before a request goes
 * out, wrapRequest attaches the image bytes, read from the file or else from the stored copy;
 * onRequest remembers the last path, and onSuccess deletes the files and the stored images.
 * getStatusText and getIcon describe the current state for a notification.
 */
package com.meltavex.mini.android.queue;

import com.meltavex.mini.utils.json.JsonObject;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueCampusGroupDAO;
import com.meltavex.mini.android.dao.QueueUploadImageDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.utils.FileTools;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampusGroupRequestModel extends BaseRequestModel {

    private String note;
    private String description;
    private String caption;
    private String remark;
    private String tag = null;

    private int successCount;
    private int failCount;
    private int sendPriority;
    private int uid;
    /**
     * Taken from the application's static context when the object is created; every DAO call in
     * this class passes this context.
     */
    private Context mContext = RenrenApplication.context;
    private int seqNum;
    private int retryLimit;

    private int uploadedCount;
    private int pendingCount;

    private int index;

    private long requestId;
    private int quality;

    /**
     * Comma-separated paths of every image added through addFakeUploadBinRequest, in order of
     * adding; onSuccess deletes each file listed here and then sets this to null.
     */
    private String imagePaths;

    /**
     * Path of the last request passed to onRequest; getIcon falls back to it once list is empty,
     * and onSuccess deletes that file too.
     */
    private String lastImagePath;

    public final int getUid() {
        return uid;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    public final String getCaption() {
        return caption;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public final void setUploadedCount(int uploadedCount) {
        this.uploadedCount = uploadedCount;
    }

    public final void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    /**
     * Defaults to true and changes only through the setter; updateResendEnable writes to the DAO
     * without touching this field.
     */
    private boolean resendEnable = true;

    /**
     * Stores uid in the inherited userId, not in the uid field that getUid returns, which only
     * setUid fills; type becomes requestType, which getStatusText switches on and onResponse
     * copies into rebuilt requests.
     */
    public CampusGroupRequestModel(int uid, int quality, int type) {

        this.userId = uid;
        this.quality = quality;
        this.requestType = type;
    }

    @Override
    public final void deleteByGroupId(long groupId) {

        // Removes the stored model rows for groupId; if the DAO can't be found the exception is
        // printed and nothing is deleted, which is how every DAO call in this class handles that
        // case.
        Methods.logInfo("dlqbb", "removeByGroupId");
        try {
            QueueCampusGroupDAO campusQueueDao = (QueueCampusGroupDAO) DAOFactory
                    .getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_CAMPUS_GROUP);
            campusQueueDao.deleteModelByGroupId(mContext, groupId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(QueueResponse response) {

        Methods.logInfo("dlqbb", "parseQueuedRequst");
        try {
            // This is the string getJsonData produced; when it is null or empty no requests are
            // added.
            String requestListStr = getRequestListStr();
            Methods.logInfo("dlqbb", "requestListStr: " + requestListStr);

            if (!TextUtils.isEmpty(requestListStr)) {

                JSONArray requestArray = new JSONArray(requestListStr);

                // Each entry must carry id, qid, seqid, path and url, the keys toJson writes; a
                // missing key throws, the handler below logs it and the loop stops, while requests
                // added in earlier passes stay in list.
                for (int i = 0; i < requestArray.length(); i++) {
                    JSONObject obj = (JSONObject) requestArray.get(i);

                    Long requestId = obj.getLong("id");
                    Long neededId = obj.getLong("qid");
                    int seqid = obj.getInt("seqid");
                    String path = obj.getString("path");
                    String url = obj.getString("url");

                    Methods.logInfo("dlqbb", "id:" + requestId + ", groupId:" + neededId + ", seqid:" + seqid +
                            ",path:" + path + ",url:" + url);

                    // id becomes id2 and qid the group id, matching how saveToQueue keyed the
                    // stored image, so wrapRequest can later find the bytes by id2.
                    CampusGroupRequest request = CampusServiceProvider.newFakeUploadBinRequest(requestId);
                    request.setId2(requestId);
                    request.setGroupId(neededId);
                    request.setPath(path);
                    request.setSeqId(seqid);
                    request.setUrl(url);
                    request.setRequestType(this.requestType);
                    // Every rebuilt request shares the response object passed in.
                    request.setResponse(response);
                    list.add(request);
                }

            }

        } catch (java.lang.Throwable e) {
            e.printStackTrace();
            Methods.logError(e);
        }
    }

    @Override
    public final void onResult(String requestListString) {

        // Replaces the stored request list string for this model's group id with the given one.
        Methods.logInfo("dlqbb", "updateRequestListStrInDAO");
        try {
            QueueCampusGroupDAO campusQueueDao = (QueueCampusGroupDAO) DAOFactory.getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_CAMPUS_GROUP);
            campusQueueDao.updateRequestListStrByGroupId(mContext, getGroupId(), requestListString);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSendStatusChanged(int sendStatus) {

        // Writes the new status to the stored row for this group.
        Methods.logInfo("dlqbb", "updateSendStatus");
        try {
            QueueCampusGroupDAO campusQueueDao = (QueueCampusGroupDAO) DAOFactory.getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_CAMPUS_GROUP);
            campusQueueDao.updateSendStatusByGroupId(mContext, getGroupId(), sendStatus);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateResendEnable(boolean resendEnable) {

        Methods.logInfo("dlqbb", "updateResendEnable");
        try {
            QueueCampusGroupDAO campusQueueDao = (QueueCampusGroupDAO) DAOFactory.getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_CAMPUS_GROUP);
            // The DAO takes an int flag: true is stored as 1 and false as 0.
            int canResend = 0;
            if (resendEnable) {
                canResend = 1;
            }
            campusQueueDao.updateResendEnableByGroupId(mContext, getGroupId(), canResend);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestRemoved(long requestId) {

        // Deletes the stored image bytes whose owner id equals requestId, the id2 that saveToQueue
        // stored them under.
        Methods.logInfo("dlqbb", "deleteRequestDataByRequestId");
        try {
            QueueUploadImageDAO dao = (QueueUploadImageDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_IMAGE_DATA);
            dao.deleteUploadImageByRequestId(mContext, requestId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one image row; saveToQueue fills the model with the group id as account id and the
     * request's id2 as owner id.
     */
    private void insertImageDataToDao(UploadImageModel model) {

        Methods.logInfo("dlqbb", "insertImageDataToDAO");
        try {
            QueueUploadImageDAO dao = (QueueUploadImageDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_IMAGE_DATA);
            dao.insertQueue(model, mContext);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    private byte[] loadImageDataByRequestId(Long requestId) {

        // Loads the stored bytes for one request; if the DAO lookup fails, the freshly built empty
        // model is checked instead, and null comes back whenever no model or no bytes are found.
        Methods.logInfo("dlqbb", "getImageByRequestId");
        UploadImageModel model = new UploadImageModel();

        try {
            QueueUploadImageDAO dao = (QueueUploadImageDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_IMAGE_DATA);
            model = dao.getUploadImageItemsByRequestId(mContext, requestId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }

        if (model == null || model.getImageData() == null) {
            return null;
        }

        return model.getImageData();
    }

    @Override
    public final BaseRequest wrapRequest(BaseRequest request, boolean isdbUp) {

        Methods.logInfo("dlqbb", "addDataToRequest");
        CampusGroupRequest req = (CampusGroupRequest) request;
        // Tries the file at the request's path first; on failure getImageData has already shown a
        // toast and returned null.
        byte[] data = getImageData(req.getPath());

        if (data == null) {
            Methods.logInfo("CampusGroupRequestModel", "缓存读取失败，开始读数据库");
            // Falls back to the bytes saveToQueue stored under this request's id2.
            data = loadImageDataByRequestId(req.getId2());
        }
        if (data != null) {
            // The upload parameters take the group id, this image's sequence number and the
            // group's total count along with the bytes.
            request.setJsonParams(CampusServiceProvider.buildPhotoUploadParams(
                    req.getGroupId(), req.getSeqId(), getTotalCount(), 1, data));
        } else {
            // 尝试数据库和文件都读取不到，则弹出提示
            Methods.logInfo("CampusGroupRequestModel", "数据库读取失败");
            Methods.showToast("图片读取失败", false);
        }

        // The request is returned either way; when no bytes were found, this method leaves its
        // JSON parameters unset.
        return request;
    }

    @Override
    public final JSONObject toJson(BaseRequest request, JSONObject obj) {

        CampusGroupRequest req = (CampusGroupRequest) request;

        // Writes the five keys onResponse reads back; a failure is logged and the partly filled
        // object is still returned, so onResponse may stop at that entry later.
        try {
            Methods.logInfo("dlqbb", "putCommenData");
            obj.put("id", req.getId2());
            obj.put("qid", req.getGroupId());
            obj.put("seqid", req.getSeqId());
            obj.put("path", req.getPath());
            obj.put("url", req.getUrl());

        } catch (java.lang.Throwable e) {
            e.printStackTrace();
            Methods.logError(e);
        }
        return obj;
    }

    /**
     * getGroupId() must be set before this call, because it goes into both the request and the new
     * file name. The path must not be null.
     */
    public final void addFakeUploadBinRequest(int uid, Long requestId, String path, int seqId) {

        Methods.logInfo("dlqbb", "addFakeUploadBinRequest");
        CampusGroupRequest request = CampusServiceProvider.newFakeUploadBinRequest(requestId);
        request.setRequestType(uid);
        request.setGroupId(getGroupId());
        request.setResponse(queueResponse);
        request.setSeqId(seqId);
        request.setSendType(1);
        // Takes the name after the last slash: for path /sdcard/DCIM/a.jpg and group id 42, the
        // new path is the cache directory followed by 42_a.jpg.
        int index = path.lastIndexOf("/");
        String fileName = null;
        if (index != -1) {
            fileName = path.substring(index + 1);
        }

        // 把图片文件重命名到以队列组id为前缀的路径下
        if (fileName != null) {
            File oldFile = new File(path);
            String newFileName = MultiImageManager.getImageCacheDir() + getGroupId() + "_" + fileName;
            request.setPath(newFileName);
            // This must run before list.add, because appendImagePath treats an empty list
            // as the first image and overwrites imagePaths.
            appendImagePath(newFileName);
            // Moves the file to the new name that the request and imagePaths already hold.
            oldFile.renameTo(new File(newFileName));
        } else {
            // A path with no slash is used as is and the file is not moved.
            request.setPath(path);
            appendImagePath(path);
        }
        list.add(request);
    }

    /**
     * Builds a comma-separated list that clearImgCacheAndDAO splits on ",", so a path must not
     * contain a comma. Nothing is recorded while list is null.
     */
    private void appendImagePath(String path) {

        if (list != null) {
            // For an empty list this image starts the string and drops any earlier value: adding
            // p1 and then p2 gives p1,p2.
            if (list.size() == 0) {
                imagePaths = path;
            } else {
                imagePaths = imagePaths + "," + path;
            }
        }
    }

    @Override
    public final void onRequest(BaseRequest request) {

        Methods.logInfo("dlqbb", "doBeforeRemoveRequest");
        // Keeps the path of the request it is given, so getIcon and onSuccess still have a path
        // after list empties.
        lastImagePath = ((CampusGroupRequest) request).getPath();
    }

    @Override
    public final List getList() {
        return list;
    }

    @Override
    public final void onPrepare() {

        // Only sendCount is reset; list, imagePaths and lastImagePath keep their values.
        sendCount = 0;
    }

    @Override
    public final void onSuccess() {

        Methods.logInfo("dlqbb", "clearImgCacheAndDAO");
        // Nothing is deleted, on disk or in the image DAO, unless imagePaths has content.
        if (!TextUtils.isEmpty(imagePaths)) {
            // Splits on the comma that appendImagePath uses and deletes each listed file.
            String[] paths = imagePaths.split(",");
            if (paths.length > 0) {
                for (int i = 0; i < paths.length; i++) {

                    FileTools.getInstance(RenrenApplication.context).deleteFile(paths[i]);

                }

            }
            // lastImagePath is deleted as well, even when it already appears in the list.
            FileTools.getInstance(RenrenApplication.context).deleteFile(lastImagePath);
            // Clearing imagePaths makes any later call skip this whole block.
            imagePaths = null;
            Methods.logInfo("dlqbb", "clearImageData");
            try {
                QueueUploadImageDAO dao = (QueueUploadImageDAO) DAOFactory.getInstance().getDAO(
                        DAOFactory$DAOTYPE.QUEUE_IMAGE_DATA);
                // Removes the stored images by group id, the account id that saveToQueue gave
                // them.
                dao.clearUploadImageByGroupId(mContext, getGroupId());
            } catch (NotFoundDAOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the whole file through the content resolver using a file URI built from the path; any
     * exception shows the read-failure toast and yields null.
     */
    private static byte[] getImageData(String path) {

        Methods.logInfo("dlqbb", "getImageData");
        byte[] photoData = null;
        try {
            ContentResolver cr = RenrenApplication.getContext().getContentResolver();
            InputStream is = cr.openInputStream(Uri.parse("file://" + path));
            photoData = Methods.readStreamToBytes(is);
        } catch (Exception e) {
            e.printStackTrace();
            // 图片读取失败
            Methods.showToast("图片读取失败", false);
        }
        return photoData;
    }

    @Override
    public final String getStatusText() {

        Methods.logInfo("dlqbb", "getMessageForNotification");
        String message = "";
        Context context = RenrenApplication.context;

        int size = 0;
        // The text is chosen by sendStatus; a status other than 0 to 3, or a requestType other
        // than those listed, leaves the empty string.
        switch (sendStatus) {
            case 0:
                message = context.getString(2131100610);
                break;
            case 1:

                if (list.size() > 0) {

                    // While images remain, size is the position of the image in progress: with 5
                    // in total and 3 still in list it is 5 - 3 + 1 = 3, formatted together with
                    // the total.
                    size = getTotalCount() - list.size() + 1;
                } else {
                    size = getTotalCount();
                }
                // With an empty list a fixed text is returned at once, skipping the log below.
                if (list.size() == 0) {

                    return "正在发布";
                } else {
                    message = String.format(context.getString(2131100611),
                            size, getTotalCount());
                }
                break;

            case 3:
                switch (requestType) {
                    case 20002:
                        message = context.getString(2131100976);
                        break;
                    case 20003:
                        message = context.getString(2131100973);
                        break;
                    case 20005:
                        message = context.getString(2131100974);
                        break;
                }
                break;
            case 2:

                // failNum表示失败图片的数量
                size = list.size();

                Methods.logInfo("dlqbb", "failNum = " + size);
                // Until sending has finished, the text depends only on the request type.
                if (!sendFinished) {
                    switch (requestType) {
                        case 20002:
                            message = context.getString(2131100979);
                            break;
                        case 20003:
                            message = context.getString(2131100977);
                            break;
                        case 20005:
                            message = context.getString(2131100978);
                            break;
                    }
                } else {
                    // After finishing, the count still in list decides: equal to the total means
                    // all failed, zero means all succeeded, and otherwise the partial text gets
                    // total - size + 1 and the total, for example 4 and 5 when 2 of 5 remain.
                    if ((getTotalCount() - size) == 0) {
                        // 全部失败
                        message = String.format(context.getString(2131100613),
                                size);
                    } else if (size == 0) {

                        // 全部成功
                        message = String.format(context
                                .getString(2131100617));
                    } else {
                        // 部分失败
                        message = String.format(
                                context.getString(2131100616), getTotalCount() - size + 1,
                                getTotalCount());
                    }
                }

                break;
        }
        Methods.logInfo("dlqbb", " message : " + message);
        return message;
    }

    @Override
    public final Bitmap getIcon() {

        Methods.logInfo("dlqbb", "getBitmapForNotification");
        Bitmap bitmap = null;
        String path = null;
        // In both branches the icon comes from the first request still queued, or from
        // lastImagePath once the list is empty.
        if (sendStatus != 2) {
            if (list.size() > 0) {
                if (list.isEmpty()) {
                    return null;
                }
                CampusGroupRequest request = (CampusGroupRequest) list.get(0);
                path = request.getPath();
            } else {
                path = lastImagePath;
            }
        } else {
            if (list.size() > 0) {
                CampusGroupRequest request = (CampusGroupRequest) list.get(0);
                path = request.getPath();
            } else {
                path = lastImagePath;
            }
        }
        // The path passed here is null when the list is empty and onRequest has never been called.
        bitmap = QueueCommend.decodeNotificationBitmap(mContext,
                path);

        return bitmap;
    }

    @Override
    public final String getJsonData() {

        Methods.logInfo("dlqbb", "getRequestListString");
        // Serializes each pending request with toJson in list order, and keeps the result in the
        // inherited requestListStr as well as returning it.
        JSONArray requestListJson = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject JSONObject = new JSONObject();

            CampusGroupRequest request = (CampusGroupRequest) list.get(i);
            JSONObject = toJson(request, JSONObject);
            requestListJson.put(JSONObject);
        }

        String requestListString = requestListJson.toString();
        requestListStr = requestListString;
        return requestListString;

    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final long getRequestId() {
        return requestId;
    }

    public final void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    // 不保存
    public final void setCaptionExtra(String captionExtra) {
    }

    // 不保存
    public final void setSendTime(int elapsedRealtime) {
    }

    public final int getFailCount() {
        return failCount;
    }

    public final void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public final int getSeqNum() {
        return seqNum;
    }

    public final void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public final int getSuccessCount() {
        return successCount;
    }

    public final void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public final int getRetryLimit() {
        return retryLimit;
    }

    public final int getPendingCount() {
        return pendingCount;
    }

    public final int getUploadedCount() {
        return uploadedCount;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getDescription() {
        return description;
    }

    public final int getSendPriority() {
        return sendPriority;
    }

    public final void setSendPriority(int sendPriority) {
        this.sendPriority = sendPriority;
    }

    public final int getQuality() {
        return quality;
    }

    public final String getImagePaths() {
        return imagePaths;
    }

    public final void setImagePaths(String imagePaths) {
        this.imagePaths = imagePaths;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final boolean isResendEnable() {
        return resendEnable;
    }

    public final void setResendEnable(boolean resendEnable) {
        this.resendEnable = resendEnable;
    }

    public final String getLastImagePath() {
        return lastImagePath;
    }

    public final void setLastImagePath(String lastImagePath) {
        this.lastImagePath = lastImagePath;
    }

    @Override
    public final void saveToQueue() {

        Methods.logInfo("dlqbb", "insertToDAO");
        try {
            QueueCampusGroupDAO dao = (QueueCampusGroupDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_CAMPUS_GROUP);
            // The model row is written first, and the image rows below are written even if this
            // insert could not run.
            dao.insertQueue(this, mContext);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }

        Methods.logInfo("dlqbb", "insertImgDataToDAO");

        // Each request with a readable file gets one image row keyed by group id and request id2;
        // null requests and empty paths are skipped, and unreadable files are skipped after
        // getImageData's toast.
        if (list != null && list.size() > 0) {
            UploadImageModel uploadImageModel = null;
            byte[] data = null;
            CampusGroupRequest request = null;
            for (int i = 0; i < list.size(); i++) {
                request = (CampusGroupRequest) list.get(i);

                if (request == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(request.getPath())) {
                    data = getImageData(request.getPath());
                    if (data != null) {
                        uploadImageModel = new UploadImageModel();
                        uploadImageModel.setAccountId(getGroupId());
                        uploadImageModel.setOwnerId(request.getId2());
                        uploadImageModel.setImageData(data);
                        insertImageDataToDao(uploadImageModel);
                    }
                }
            }
        }

    }

    private JsonObject location;

    public final JsonObject getLocation() {
        return location;
    }

    public final void setLocation(JsonObject location) {
        this.location = location;
    }

    /**
     * The image paths of the post, comma separated.
     */
    public final String getImageUrls() {
        return imagePaths;
    }
}
