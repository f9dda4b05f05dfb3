/*
 * Queues a multi-image upload as one group of GroupRequest items and drives it through its life:
 * the add*Image methods build one request per image, move the file into the image cache and record
 * its path, and saveToQueue persists the group and each image's bytes through the DAOs.
 * getJsonData and onResponse write the pending requests to a JSON array and rebuild them from it,
 * using the same keys. Before each send, wrapRequest reloads the image bytes and attaches the
 * upload payload for that request's type. getStatusText and getIcon read the send status and the
 * size of the shared list. The share-type list, flags and comma text are kept together by
 * parseShareTypes and the enable methods.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueGroupDAO;
import com.meltavex.mini.android.dao.QueueUploadImageDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.FileTools;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupRequestModel extends BaseRequestModel<GroupRequest> {
    public String extraDesc;
    public String extraTitle;
    private int mFrom;
    private String mAlbumId;
    private int subType;
    private int subSource;
    private long assUserId;
    private String mAssName;
    private String mAssHeadUrl;
    private int uploadType;
    /**
     * Defaults to 99 and can be replaced through the circleAccessControl constructor.
     * addGroupImage copies it into each request's image size.
     */
    private int priority = 99;
    private int sendMode;
    /**
     * Path of the most recent request passed to onRequest. getIcon falls back to it when no
     * request is pending, and onSuccess deletes it.
     */
    private String currentPath;
    private String mDescription;
    private int quality;
    private String albumTag;
    private String mAlbumTitle;
    private int mPhotoCount;
    private int tailAppId;
    public String stampName = "";
    public boolean wxShared;
    public boolean wbShared;
    public boolean qqShared;
    private static String shareWxUrlKey = "share_wx_url";
    private String stampCode;
    /**
     * Comma-joined URLs, extended by appendImageUrl. getFirstImageUrl reads the first entry.
     */
    private String imageUrls = null;
    private String extraInfo;
    /**
     * Cleared through markInvalid. While false, getStatusText returns the file-not-found message
     * whatever the send status is.
     */
    private boolean isValid = true;
    private boolean resendEnable = true;
    private boolean notifyEnabled = false;
    private long sourceId;
    public long photoId = -1l;
    public String photoUrl = "";
    /** Local image handed to a third-party share of a single-photo post. */
    public String shareImagePath;
    /**
     * Comma-joined local paths of every image added to this group, in the order they were added.
     * onSuccess deletes each one.
     */
    private String imagePaths;
    private GroupRequestStatisticsModel statisticsModel;

    /**
     * The application context, taken once at construction and used by every DAO call in this
     * class.
     */
    private Context mContext = RenrenApplication.getContext();
    private static final String TAG = "GroupRequestModelLog";
    /**
     * Holds each share type at most once: every add goes through a contains check. A non-empty
     * list makes isCustomView and hasShareTask return true.
     */
    public ArrayList<SHARE_TYPE> shareTypes = new ArrayList();
    public String shareTypeText = "";
    public enum SHARE_TYPE {
        WX, WB, QQ
    }

    private GroupRequestModel(int totalCount, int quality, int requestType) {
        this.totalCount = totalCount;
        this.quality = quality;
        setRequestType(requestType);
    }

    /**
     * The association fields are stored only for a positive id that differs from the signed-in
     * user's id. Otherwise assUserId stays 0 and name and head URL stay null, and wrapRequest then
     * takes the untagged branch. The priority is set to 99 through the delegated constructor.
     */
    public GroupRequestModel(int totalCount, int quality, String albumTitle, int uploadType, int from,
            long assUserId, String assName, String assHeadUrl, String extraTitle, String extraDesc) {
        this(totalCount, quality, albumTitle, extraTitle, extraDesc, 99);
        this.uploadType = uploadType;
        mFrom = from;
        subType = 0;
        subSource = 0;
        this.extraTitle = extraTitle;
        this.extraDesc = extraDesc;
        if (assUserId > 0 && assUserId != Variables.user_id) {
            this.assUserId = assUserId;

            mAssName = assName;
            mAssHeadUrl = assHeadUrl;
        }
    }

    public GroupRequestModel(int totalCount, int quality, String albumTitle, String extraTitle, String extraDesc) {
        this(totalCount, quality, albumTitle, extraTitle, extraDesc, 99);
    }

    /**
     * Sets the group's request type to 24, the same type addGroupImage gives each request.
     * circleAccessControl becomes the priority.
     */
    public GroupRequestModel(int totalCount, int quality, String albumTitle, String extraTitle, String extraDesc, int circleAccessControl) {
        this.totalCount = totalCount;
        this.quality = quality;
        mAlbumTitle = albumTitle;
        this.extraTitle = extraTitle;
        this.extraDesc = extraDesc;
        priority = circleAccessControl;
        setRequestType(24);
    }

    /**
     * Restores the fields a stored group row supplies. The request list itself is rebuilt
     * separately by onResponse.
     */
    private void restore(long groupId, int totalCount, String albumId, String currentPath, int sendStatus, String albumTitle) {
        setGroupId(groupId);
        setSendStatus(sendStatus);
        this.totalCount = totalCount;
        mAlbumId = albumId;
        this.currentPath = currentPath;
        mAlbumTitle = albumTitle;
    }

    @Override
    public final String getStatusText() {
        String message = "";
        Context mContext = RenrenApplication.getContext();
        if (isValid == false) {
            return mContext.getString(R.string.error_upload_request_file_not_found);
        } else {

            // Status 1 counts the request being sent as done. For example, with 5 images and 3
            // still in the list, doneNum is 5 - 3 + 1 = 3, shown as 3 of 5.
            switch (getSendStatus()) {
            case 0:
                message = mContext.getString(R.string.queue_name_common_waiting);
                break;

            case 1:
                int doneNum = 0;
                if (list.size() > 0) {
                    doneNum = getTotalCount() - list.size() + 1;
                } else {
                    doneNum = getTotalCount();
                }
                // When no request is left, the count text is replaced by a fixed literal, so the
                // doneNum computed just above is not used.
                if (list.size() != 0) {
                    message = String.format(mContext.getString(R.string.sending_with_images_count), doneNum, getTotalCount());
                } else {
                    return "正在发布";
                }
                break;

            // failedNum is the number of requests still in the list. The base-class isResendable()
            // check takes precedence over the counts. When nothing was sent (total equals failed),
            // the resend message is used. When the list is empty, the sending message is used.
            // Otherwise the message resumes at the next index: 5 total and 2 failed gives 4 of 5.
            case 2:
                int failedNum = list.size();
                Methods.logInfo("GroupRequestModelLog", "failNum = " + failedNum);
                if (isResendable() == false) {
                    message = String.format(mContext.getString(R.string.fail_with_images_count_resend_blocked), failedNum);
                } else if (getTotalCount() - failedNum == 0) {
                    message = String.format(mContext.getString(R.string.fail_with_images_count_resend), failedNum);
                } else if (failedNum == 0) {
                    message = String.format(mContext.getString(R.string.queue_name_common_sending));
                } else {
                    message = String.format(mContext.getString(R.string.fail_with_images_count_continue), getTotalCount() - failedNum + 1, getTotalCount());
                }
                break;
            case 3:
                // The share variant is chosen whenever at least one share type is set. See
                // isCustomView.
                if(isCustomView()){
                    message = String.format(mContext.getString(R.string.success_released_slower_score_mini), getTotalCount()); 
                }else{
                    message = String.format(mContext.getString(R.string.success_released_slower), getTotalCount());  
                }
                break;

            case 4:
                message = String.format(mContext.getString(R.string.image_presend_fail_title), getTotalCount());
                break;
            case 5:
                message = String.format(mContext.getString(R.string.image_sending_fail_title), getTotalCount());
                break;
            }
        }
        Methods.logInfo("GroupRequestModelLog", " message : " + message);
        return message;
    }

    public final void markInvalid(boolean invalid) {
        isValid = !invalid;
    }

    @Override
    public final Bitmap getIcon() {
        // send status 2: sending failed
        if (getSendStatus() != 2) {
            // The notification image is the first pending request's file, or currentPath once the
            // list is empty.
            if (list.size() <= 0) {
                return QueueCommend.decodeNotificationBitmap(mContext, currentPath);
            } else if (list.isEmpty() == true) {
                return null;
            } else {
                GroupRequest request = list.get(0);
                return QueueCommend.decodeNotificationBitmap(mContext, request.getPath());
            }
        } else {
            if (list.size() <= 0) {
                return QueueCommend.decodeNotificationBitmap(mContext, currentPath);
            } else {
                GroupRequest request = list.get(0);
                return QueueCommend.decodeNotificationBitmap(mContext, request.getPath());
            }
        }
    }

    @Override
    public final boolean isCustomView() {
        boolean isCustomViewShare = false;
        if(shareTypes != null && shareTypes.size() > 0){
            isCustomViewShare = true;
        }

        return isCustomViewShare;
    }

    @Override
    public final BaseRequest wrapRequest(BaseRequest request, boolean isRemoved) {
        Methods.logInfo("GroupRequestModelLog", ">>> addDataToRequest()");
        GroupRequest photoRequest = (GroupRequest) request;
        byte[] imageData = readImageBytes(photoRequest.getPath());
        if (imageData == null) {
            Methods.logInfo("GroupRequestModelLog", "缓存读取失败，开始读数据库");
            imageData = loadImageBytesFromDao(photoRequest.getId2());
        }
        JsonObject jsonData;
        if (imageData != null) {
            String jsonObject = null;
            if (getJsonParams() != null) {
                jsonObject = getJsonParams().toJsonString();
            }
            // request type 28: album photo, 34: simple cover photo
            if (photoRequest.getRequestType() == 28) {
                Long requestId = request.getId2();
                jsonData = ServiceProvider.buildPhotoUploadData(getGroupId(), getTotalCount(), imageData, mAlbumId, photoRequest.getImageWidth());
            } else if (photoRequest.getRequestType() == 34) {
                        jsonData = ServiceProvider.buildCoverUploadData(getGroupId(), sourceId, imageData, getTotalCount(),
                              photoRequest.getImageWidth());

            } else {
                // isRemoved chooses between two builds. When true, the description and JSON params
                // are sent and assUserId is sent only if it is positive and not the current user.
                // When false, both are sent as null and assUserId is passed as it stands.
                if (isRemoved) {
                    Long requestGroupId = request.getId2();
                    // The tagged builder is used only when both subType and subSource are
                    // non-zero. Setting just one of them falls through to the next check.
                    if (subType != 0 && subSource != 0) {
                        jsonData = ServiceProvider.buildTaggedUploadData(getGroupId(), getTotalCount(), imageData, photoRequest.getImageHeight(), uploadType, mFrom, albumTag, mAlbumId,
                        	                                 photoRequest.sourceUrl, mDescription, jsonObject, photoRequest.getImageWidth(),
                        	                                 photoRequest.getRotation(), subType, subSource, 0L, photoRequest.remark, photoRequest.getImageSize(), photoRequest.uploadToken, photoRequest.uploadKey);

                    } else if (assUserId > 0 && assUserId != Variables.user_id) {
                        jsonData = ServiceProvider.buildTaggedUploadData(getGroupId(), getTotalCount(), imageData, photoRequest.getImageHeight(), uploadType, mFrom, albumTag, mAlbumId,
                                photoRequest.sourceUrl, mDescription, jsonObject, photoRequest.getImageWidth(),
                                photoRequest.getRotation(), 0, 0, assUserId, photoRequest.remark, photoRequest.getImageSize(), photoRequest.uploadToken, photoRequest.uploadKey);
                    } else {
                        Long requestId = request.getId2();
                        jsonData = ServiceProvider.buildUploadData(getGroupId(), getTotalCount(), imageData, photoRequest.getImageHeight(), uploadType, mFrom, albumTag, mAlbumId, mDescription, jsonObject, photoRequest.getImageWidth(),
                                photoRequest.getRotation(), 0L, photoRequest.remark, photoRequest.getImageSize(), photoRequest.uploadToken, photoRequest.uploadKey);
                    }
                } else {
                    if (subType != 0 && subSource != 0) {
                        Long requestId = request.getId2();
                        jsonData = ServiceProvider.buildTaggedUploadData(getGroupId(), getTotalCount(), imageData, photoRequest.getImageHeight(), uploadType, mFrom, albumTag, mAlbumId,
                                photoRequest.sourceUrl, null, null, photoRequest.getImageWidth(),
                                photoRequest.getRotation(), subType, subSource, assUserId, photoRequest.remark, photoRequest.getImageSize(), photoRequest.uploadToken, photoRequest.uploadKey);
                    } else {
                        Long requestId = request.getId2();
                        jsonData = ServiceProvider.buildUploadData(getGroupId(), getTotalCount(), imageData, photoRequest.getImageHeight(), uploadType, mFrom, albumTag, mAlbumId, null, null, photoRequest.getImageWidth(),
                                photoRequest.getRotation(), assUserId, photoRequest.remark, photoRequest.getImageSize(), photoRequest.uploadToken, photoRequest.uploadKey);
                    }
                }
            }
            request.setJsonParams(jsonData);
        } else {
            Methods.logInfo("GroupRequestModelLog", "数据库读取失败");
            Methods.showToast("图片读取失败", false);
        }
        return request;
    }

    @Override
    public final JSONObject toJson(BaseRequest request, JSONObject jsonObject) {
        // The key names do not match the getters: description goes under "size", title under
        // "filter", image width under "seqid", rotation under "tail_appid", remark under
        // "tag_info", uploadToken under "stamp_info" and uploadKey under "camera_filter_info".
        // onResponse reads back the same keys. Any exception is logged, and the object is returned
        // with the keys put so far.
        GroupRequest photoRequest = (GroupRequest) request;
        try {
            jsonObject.put("id", photoRequest.getId2());
            jsonObject.put("group_id", photoRequest.getGroupId());
            jsonObject.put("size", photoRequest.getDescription());
            jsonObject.put("filter", photoRequest.getTitle());
            jsonObject.put("path", photoRequest.getPath());
            jsonObject.put("url", photoRequest.getUrl());
            jsonObject.put("priority", photoRequest.getPriority());
            jsonObject.put("type", photoRequest.getType());
            jsonObject.put("seqid", photoRequest.getImageWidth());
            jsonObject.put("tail_appid", photoRequest.getRotation());
            jsonObject.put("tag_info", photoRequest.remark);
            jsonObject.put("stamp_info", photoRequest.uploadToken);
            jsonObject.put("camera_filter_info", photoRequest.uploadKey);
        } catch (Throwable t) {
            t.printStackTrace();
            Methods.printStackTraceToLog(t);
        }
        return jsonObject;
    }

    @Override
    public final String getJsonData() {
        // Serializes every request still in the list, one object each, in list order. The string
        // is stored with setSavedJson and also returned.
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject uploadJson = new JSONObject();
            uploadJson = toJson(list.get(i), uploadJson);
            array.put(uploadJson);
        }
        String data = array.toString();
        setSavedJson(data);
        return data;
    }

    @Override
    public final void onCancel() {
        clearPendingIndex();
    }

    @Override
    public final void onSuccess() {
        // With no recorded image paths the method returns at once. In that case currentPath is not
        // deleted and the stored image rows are not cleared.
        if (TextUtils.isEmpty(imagePaths)) {
           return;
        }
        String[] paths = imagePaths.split(",");
        if(paths.length > 0){
            for(int i = 0; i< paths.length; i++){
                // Each comma-separated path is deleted separately; currentPath is deleted after
                // them.
                FileTools.getInstance(RenrenApplication.getContext()).deletePath(paths[i]);
            }
        }
        FileTools.getInstance(RenrenApplication.getContext()).deletePath(currentPath);
        imagePaths = null;
        clearUploadImages();
    }

    @Override
    public final void deleteByGroupId(long groupId) {
        Methods.logInfo("fbdl", "removeByGroupId");
        try {
            QueueGroupDAO queuedao = (QueueGroupDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP);
            queuedao.deleteModelByGroupId(mContext, groupId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequest(BaseRequest request) {
        GroupRequest groupRequest = (GroupRequest) request;
        // Keeps the path of the request now being sent, so that getIcon and onSuccess can still
        // use it after the request leaves the list.
        currentPath = groupRequest.getPath();
    }

    @Override
    public final void onRequestRemoved(long requestId) {
        // Drops the stored image bytes for one request, the row that loadImageBytesFromDao would
        // otherwise fall back to.
        try {
            QueueUploadImageDAO dao = (QueueUploadImageDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_IMAGE_DATA);
            dao.deleteUploadImageByRequestId(mContext, requestId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(QueueResponse response) {
        Methods.logInfo("fbdl", "parseQueuedRequst");
        try {
            // The payload is the JSON array written by getJsonData. An empty payload leaves the
            // list unchanged.
            String listString = getPayload();
            if (TextUtils.isEmpty(listString) == true)
                return;
            JSONArray array = new JSONArray(listString);
            for (int i = 0; i < array.length(); i++) {
                GroupRequest photoRequest;
                JSONObject child = (JSONObject) array.get(i);
                // id, group_id, path, url, priority, type, size and filter are required. A missing
                // key throws, which stops the loop, and requests already added stay in the list.
                Long id = child.getLong("id");
                Long groupId = child.getLong("group_id");
                String path = child.getString("path");
                String url = child.getString("url");
                int priority = child.getInt("priority");
                int type = child.getInt("type");
                String description = child.getString("size");
                String title = child.getString("filter");

                int imageWidth = 0;
                if (child.has("seqid")) {
                    imageWidth = child.getInt("seqid");
                }
                int sourceControl = 0;
                if (child.has("tail_appid")) {
                    sourceControl = child.getInt("tail_appid");
                }
                String tag_info = "";
                if (child.has("tag_info")) {
                    tag_info = child.getString("tag_info");
                }
                // A "sourceControl" key, when present, overrides the rotation value read from
                // "tail_appid".
                if (child.has("sourceControl")) {
                    sourceControl = child.getInt("sourceControl");
                }

                String stamp_info = "";
                if (child.has("stamp_info")) {
                    stamp_info = child.getString("stamp_info");

                }

                String camera_filter_info = "";
                if (child.has("camera_filter_info")) {
                    camera_filter_info = child.getString("camera_filter_info");
                }
                photoRequest = ServiceProvider.createPhotoUploadRequest(id);
                photoRequest.setId2(id);
                photoRequest.setGroupId(groupId);
                photoRequest.setDescription(description);
                photoRequest.setTitle(title);
                photoRequest.setPath(path);
                photoRequest.setUrl(url);
                photoRequest.setPriority(priority);
                // Every restored request takes the group's stamp code, its request type and the
                // given response, and gets image size 99. The per-request type set by the add
                // methods (24, 28 or 34) is not restored from JSON.
                photoRequest.setContent(getStampCode());
                photoRequest.setType(type);
                photoRequest.setImageWidth(imageWidth);
                photoRequest.setRotation(sourceControl);
                photoRequest.setImageSize(99);
                photoRequest.setRequestType(getRequestType());
                photoRequest.setResponse(response);
                photoRequest.remark = tag_info;
                photoRequest.uploadToken = stamp_info;
                photoRequest.uploadKey = camera_filter_info;
                list.add(photoRequest);
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            Methods.printStackTraceToLog(e);
        }
        return;
    }

    /**
     * The request gets type 34, and its title is the path it was given, taken before any move.
     * wrapRequest sends type 34 with sourceId and no album fields.
     */
    public final void addSimpleImage(
            Long requestId,
            String path,
            int imageWidth) throws FileNotFoundException {
        GroupRequest request = ServiceProvider.createGroupCoverUploadRequest(requestId);
        request.setGroupId(getGroupId());
        request.setRequestType(34);
        request.setResponse(getNetResponse());
        request.setPath(path);
        request.setImageHeight(0);
        request.setImageWidth(imageWidth);
        DecimalFormat df = new DecimalFormat("0.00");
        // The size is shown in megabytes with two decimals. For example, 1572864 bytes gives 1.50.
        // getFileSize reads the whole file and throws FileNotFoundException when it cannot be
        // opened, so no request is added in that case.
        double fileSize = getFileSize(path) / 1048576.0;
        request.setDescription(df.format(fileSize));
        request.setTitle(path);
        // With no "/" in the path the file stays where it is. Otherwise it is moved into the image
        // cache as "<groupId>_<name>" when possible, and the resulting path is recorded so
        // onSuccess can delete it.
        String imageName = getFileName(path);
        if (!(imageName == null)) {
            File temp = new File(path);
            String cachePath = MultiImageManager.getImageCacheDir() + getGroupId() + "_" + imageName;
            if (temp.renameTo(new File(cachePath))) {
                path = cachePath;
            }
            request.setPath(path);
            // appendImagePath must run before list.add: it treats an empty list as the first image
            // and replaces imagePaths instead of appending to it.
            appendImagePath(path);
        } else {
            request.setPath(path);
            appendImagePath(path);
        }
        list.add(request);
    }

    public final void addAlbumImage(
            Long requestId,
            String path,
            int uploadType,
            int from,
            String albumId,
            String description,
            String jsonObject,
            String title,
            int imageWidth) throws FileNotFoundException {
        // Album id and source are fields of the whole group, so each call overwrites the values
        // used for every request. Description and JSON params are replaced only when the new value
        // is non-empty, so an earlier non-empty value stays in place.
        this.mAlbumId = albumId;
        this.mFrom = from;
        if (!TextUtils.isEmpty(description)) {
            mDescription = description;
        }
        if (!TextUtils.isEmpty(jsonObject)) {
            JsonObject json = JsonObject.parseJson(jsonObject);
            setJsonParams(json);
        }
        GroupRequest request = ServiceProvider.createGroupAlbumUploadRequest(requestId);
        request.setGroupId(getGroupId());
        request.setRequestType(28);
        request.setResponse(getNetResponse());
        request.setPath(path);
        request.setImageHeight(0);
        request.setImageWidth(imageWidth);
        DecimalFormat df = new DecimalFormat("0.00");
        double fileSize = getFileSize(path) / 1048576.0;
        request.setDescription(df.format(fileSize));
        request.setTitle(title);
        // As in addSimpleImage, the file is moved into the image cache as groupId_name when the
        // path has a "/" and the rename succeeds. Otherwise the original path is kept.
        String imageName = getFileName(path);
        if (!(imageName == null)) {
            File temp = new File(path);
            String cachePath = MultiImageManager.getImageCacheDir() + getGroupId() + "_" + imageName;
            if (temp.renameTo(new File(cachePath))) {
                path = cachePath;
            }
            request.setPath(path);
            appendImagePath(path);
        } else {
            request.setPath(path);
            appendImagePath(path);
        }
        list.add(request);
    }

    public final void addGroupImage(
            Long requestId,
            String sourceUrl,
            String path,
            int uploadType,
            int from,
            String albumId,
            String description,
            String jsonObject,
            String title,
            int imageWidth,
            int sourceControl,
            String remark,
            String uploadToken,
            String uploadKey) throws FileNotFoundException {
        this.mAlbumId = albumId;
        this.mFrom = from;
        // sourceControl is stored both as the group's tailAppId and as the request's rotation,
        // which toJson writes under "tail_appid".
        this.tailAppId = sourceControl;
        if (!TextUtils.isEmpty(description)) {
            mDescription = description;
        }
        if (!TextUtils.isEmpty(jsonObject)) {
            JsonObject json = JsonObject.parseJson(jsonObject);
            setJsonParams(json);
        }
        GroupRequest request = ServiceProvider.createPhotoUploadRequest(requestId);
        request.setGroupId(getGroupId());
        request.setRequestType(24);
        request.setResponse(getNetResponse());
        request.sourceUrl = sourceUrl;
        request.setPath(path);
        request.setImageHeight(0);
        request.setImageWidth(imageWidth);
        request.setRotation(sourceControl);
        // A null remark, token or key leaves the request's own default value instead of
        // overwriting it.
        if (remark != null)
            request.remark = remark;
        if (uploadToken != null)
            request.uploadToken = uploadToken;
        if (uploadKey != null)
            request.uploadKey = uploadKey;
        // The request's image size is taken from the group's priority: 99 unless the
        // circleAccessControl constructor set another value.
        request.setImageSize(priority);
        DecimalFormat df = new DecimalFormat("0.00");
        double fileSize = getFileSize(path) / 1048576.0;
        request.setDescription(df.format(fileSize));
        request.setTitle(title);
        String imageName = getFileName(path);
        if (!(imageName == null)) {
            File temp = new File(path);
            String cachePath = MultiImageManager.getImageCacheDir() + getGroupId() + "_" + imageName;
            if (temp.renameTo(new File(cachePath))) {
                path = cachePath;
            }
            request.setPath(path);
            appendImagePath(path);
        } else {
            request.setPath(path);
            appendImagePath(path);
        }
        list.add(request);
        // This runs after the request is added, so tagNames reflects the most recently added
        // image.
        buildTagNames(request);
    }

    /**
     * Collects "name" values from the uploadToken JSON array and then "target_name" values from
     * the remark array, each with a leading space, and then drops the first space. For example,
     * [{"name":"a"}] and [{"target_name":"b"}] give "a b". A parse error in one array keeps the
     * names already appended. When nothing was collected, tagNames keeps its previous value.
     */
    private void buildTagNames(GroupRequest request) {
        String userTags = request.uploadToken;
        StringBuilder tagNames = new StringBuilder();
        if (!TextUtils.isEmpty(userTags)) {
            try {
                JSONArray jsonArray = new JSONArray(userTags);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tagNames.append(" " + jsonObject.getString("name"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        userTags = request.remark;
        if (!TextUtils.isEmpty(userTags)) {
            try {
                JSONArray jsonArray = new JSONArray(userTags);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    tagNames.append(" " + jsonObject.getString("target_name"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tagNames.length() > 0) {
            tagNames.deleteCharAt(0);
            this.tagNames = tagNames.toString();
        }

    }

    /**
     * Space-separated tag names built by buildTagNames. It stays empty until some image carries a
     * tag.
     */
    public String tagNames = "";

    private static byte[] readImageBytes(String path) {
        byte[] imageData = null;
        try {
            imageData = Methods.readStreamToBytes(RenrenApplication.getContext().getContentResolver().openInputStream(
                    Uri.parse("file://" + path)));
        } catch (Exception e) {
            e.printStackTrace();
            Methods.showToast("图片读取失败", false);
        }
        return imageData;
    }

    /**
     * Returns null if the DAO is not registered, if no row exists for the id, or if the row has no
     * bytes. wrapRequest then gives up on the request.
     */
    private byte[] loadImageBytesFromDao(Long id) {
        byte[] imageData = null;
        UploadImageModel model = new UploadImageModel();
        try {
            QueueUploadImageDAO dao = (QueueUploadImageDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_IMAGE_DATA);
            model = dao.getUploadImageItemsByRequestId(mContext, id);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        if (model != null && model.getImageData() != null) {
            imageData = model.getImageData();
            return imageData;
        } else {
            return null;
        }
    }

    public final boolean isResendEnabled() {
        return resendEnable;
    }

    public final void setResendEnable(boolean enable) {
        resendEnable = enable;

    }

    /**
     * Only writes the flag (1 or 0) to the group row. The in-memory resendEnable field is changed
     * by setResendEnable.
     */
    @Override
    public final void updateResendEnable(boolean enable) {
        try {
            QueueGroupDAO dao = (QueueGroupDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP);
            dao.updateResendEnableByGroupId(mContext, getGroupId(), enable ? 1 : 0);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    public final void setDescription(String description) {
        mDescription = description;
    }

    public final void setFrom(int from) {
        mFrom = from;
    }

    public final void setAlbumId(String albumId) {
        mAlbumId = albumId;
    }

    public final String getAlbumId() {
        return mAlbumId;
    }

    public final int getFrom() {
        return mFrom;
    }

    private boolean checkValid() {
        return isValid;
    }

    public final String getDescription() {
        return mDescription;

    }

    public final int getQuality() {
        return quality;
    }

    public final void setNotifyEnabled(boolean enabled) {
        notifyEnabled = enabled;
    }

    public final boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public final void setSubType(int type) {
        subType = type;
    }

    public final void setSubSource(int source) {
        subSource = source;
    }

    private void setAssUserId(long id) {
        assUserId = id;
    }

    private void setAssName(String name) {
        mAssName = name;
    }

    private void setAssHeadUrl(String headUrl) {
        mAssHeadUrl = headUrl;
    }

    public final int getSubType() {
        return subType;
    }

    public final int getSubSource() {
        return subSource;
    }

    public final long getAssUserId() {
        return assUserId;
    }

    public final String getAssName() {
        return mAssName;
    }

    public final String getAssHeadUrl() {
        return mAssHeadUrl;
    }

    public final void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public final int getUploadType() {
        return uploadType;
    }

    private GroupRequestStatisticsModel getStatisticsModel() {
        return null;
    }

    public final void setQuality(int quality) {
        this.quality = quality;
    }

    public final void setAlbumTag(String tag) {
        albumTag = tag;

    }

    public final String getAlbumTag() {
        return albumTag;
    }

    public final String getAlbumTitle() {
        return mAlbumTitle;
    }

    public final void setAlbumTitle(String albumTitle) {
        mAlbumTitle = albumTitle;
    }

    /**
     * Resets the base class's done counter. onCancel calls this so a restarted group begins its
     * count again.
     */
    private void clearPendingIndex() {
        doneCount = 0;
    }

    /**
     * Writes the current comma-joined imageUrls to the group row.
     */
    private void updateImageUrls() {
        try {
            QueueGroupDAO dao = (QueueGroupDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP);
            dao.updateImageUrlsByGroupId(mContext, getGroupId(), imageUrls);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes every stored image row for this group, the rows saveImagesToDao inserted under the
     * group id.
     */
    private void clearUploadImages() {
        try {
            QueueUploadImageDAO dao = (QueueUploadImageDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_IMAGE_DATA);
            dao.clearUploadImageByGroupId(mContext, getGroupId());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    public final int getPhotoCount() {
        return mPhotoCount;
    }

    public final void setPhotoCount(int photoCount) {
        mPhotoCount = photoCount;
    }

    /**
     * Persists each status change on the group row, so that a group restored later starts from the
     * last known status.
     */
    @Override
    public final void onSendStatusChanged(int status) {
        try {
            QueueGroupDAO dao = (QueueGroupDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP);
            dao.updateSendStatusByGroupId(mContext, getGroupId(), status);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    public final int getSendMode() {
        return sendMode;
    }

    public final void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    public final String getCurrentPath() {
        return currentPath;
    }

    public final void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    public final int getPriority() {
        return priority;
    }

    public final long getTailAppId() {
        return tailAppId;
    }

    public final void setTailAppId(int tailAppId) {
        this.tailAppId = tailAppId;
    }

    /**
     * Adds each recognised token (WX, WB or QQ) at most once and sets its flag. Unknown tokens are
     * ignored, and types already in the list are never removed. The field keeps the text exactly
     * as given. "WX,QQ," splits into WX and QQ, because String.split drops trailing empty strings.
     */
    public final void parseShareTypes(String shareTypeText) {
        this.shareTypeText = shareTypeText;
        String[] typeStr ;
        if(!TextUtils.isEmpty(this.shareTypeText) ){
            typeStr = this.shareTypeText.split(",");
            if(typeStr != null && typeStr.length > 0){
                for(int i =0; i < typeStr.length;i++){
                     if ("WX".equals(typeStr[i])) {
                         if(!shareTypes.contains(GroupRequestModel.SHARE_TYPE.WX)){
                             shareTypes.add(GroupRequestModel.SHARE_TYPE.WX);
                         }
                         wxShared = true;
                     } else if ("WB".equals(typeStr[i])) {
                         if(!shareTypes.contains(GroupRequestModel.SHARE_TYPE.WB)){
                             shareTypes.add(GroupRequestModel.SHARE_TYPE.WB);
                         }
                         wbShared = true;
                     } else if ("QQ".equals(typeStr[i])) {
                         if(!shareTypes.contains(GroupRequestModel.SHARE_TYPE.QQ)){
                             shareTypes.add(GroupRequestModel.SHARE_TYPE.QQ);
                         }
                         qqShared = true;
                     }
                }
            }
        }

    }

    /**
     * Appends to the existing text, with each type followed by a comma. Example: empty text with
     * [WX, QQ] gives "WX,QQ,". Types already in the text are skipped, and the others are still
     * appended.
     */
    public final void updateShareTypeText() {
        if(shareTypes == null){
            shareTypeText = "";
            return;
        }
        StringBuilder shareTypeTextBuilder;
        for(int i = 0; i <shareTypes.size() ;i++){
            switch (shareTypes.get(i)) {
            case WX:
                if (!TextUtils.isEmpty(shareTypeText) && shareTypeText.contains("WX")) {
                    continue;
                }
                shareTypeTextBuilder = new StringBuilder();
                shareTypeTextBuilder.append(shareTypeText);
                shareTypeText = shareTypeTextBuilder.append("WX").toString()  ;
                break;

            case WB:
                if (!TextUtils.isEmpty(shareTypeText) && shareTypeText.contains("WB")) {
                    continue;
                }
                shareTypeTextBuilder = new StringBuilder();
                shareTypeTextBuilder.append(shareTypeText);
                shareTypeText = shareTypeTextBuilder.append("WB").toString()  ;
                break;
            case QQ:
                if (!TextUtils.isEmpty(shareTypeText) && shareTypeText.contains("QQ")) {
                    continue;
                }
                shareTypeTextBuilder = new StringBuilder();
                shareTypeTextBuilder.append(shareTypeText);
                shareTypeText = shareTypeTextBuilder.append("QQ").toString()  ;
                break;

            default:
                break;
            }
            // Reached only after a type was appended, because continue skips it. Each added type
            // therefore ends with one comma.
            shareTypeText = shareTypeText + ",";
        }
    }

    /**
     * Removing QQ does nothing if it is not in the list. The flag qqShared is left as it is, and
     * updateShareTypeText then runs over the remaining types.
     */
    private void removeQqShare() {
        if(shareTypes != null){
            shareTypes.remove(SHARE_TYPE.QQ);
        }
        updateShareTypeText();

    }

    /**
     * Removing WX does nothing if it is not in the list. wxShared is left unchanged before
     * updateShareTypeText runs.
     */
    private void removeWxShare() {
        if(shareTypes != null){
            shareTypes.remove(SHARE_TYPE.WX);
        }
        updateShareTypeText();

    }

    /**
     * Removing WB does nothing if it is not in the list. wbShared is left unchanged before
     * updateShareTypeText runs.
     */
    private void removeWbShare() {
        if(shareTypes != null){
            shareTypes.remove(SHARE_TYPE.WB);
        }
        updateShareTypeText();
    }

    /**
     * Sets the flag, adds WX once and appends it to shareTypeText. The QQ and WB methods below
     * follow the same steps.
     */
    public final void enableWxShare() {
        wxShared = true;
        if(!shareTypes.contains(GroupRequestModel.SHARE_TYPE.WX)){
            shareTypes.add(GroupRequestModel.SHARE_TYPE.WX);
        }
        updateShareTypeText();
    }

    public final void enableQqShare() {
        qqShared = true;
        if(!shareTypes.contains(GroupRequestModel.SHARE_TYPE.QQ)){
            shareTypes.add(GroupRequestModel.SHARE_TYPE.QQ);
        }
        updateShareTypeText();
    }

    public final void enableWbShare() {
        wbShared = true;
        if(!shareTypes.contains(GroupRequestModel.SHARE_TYPE.WB)){
            shareTypes.add(GroupRequestModel.SHARE_TYPE.WB);
        }
        updateShareTypeText();
    }

    public final String getStampName() {
        return stampName;
    }

    public final void setStampName(String stampName) {
        this.stampName = stampName;
    }

    public final void setImagePaths(String imagePaths) {
        this.imagePaths = imagePaths;
    }

    public final String getImagePaths() {
        return imagePaths;
    }

    public final void updatePhotoIdAndUrl() {
        try {
            QueueGroupDAO dao = (QueueGroupDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP);
            dao.updatePhotoIdAndUrlByGroupId(mContext, getGroupId(), photoId, photoUrl);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the entire file into memory only to count its bytes. An open failure throws
     * FileNotFoundException, and a null read gives 0.
     */
    private static int getFileSize(String path) throws FileNotFoundException {
        byte[] content = Methods.readStreamToBytes(RenrenApplication.getContext().getContentResolver().openInputStream(
                Uri.parse("file://" + path)));
        if (content != null) {
            return content.length;
        } else {
            return 0;
        }
    }

    /**
     * Returns the text after the last "/", or null when the path has none. Callers then keep the
     * file where it is.
     */
    private static String getFileName(String path) {
        int index = path.lastIndexOf("/");
        if (index != -1) {
            return path.substring(index + 1);
        } else {
            return null;
        }
    }

    public final String getStampCode() {
        return stampCode;
    }

    public final void setStampCode(String stampCode) {
        this.stampCode = stampCode;
    }

    public final void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * The URL list is persisted to the group row on every append, not just at the end. The first
     * URL is stored without a leading comma.
     */
    public final void appendImageUrl(String url) {
        imageUrls = (TextUtils.isEmpty(imageUrls)) ? url : imageUrls + "," + url;
        try {
            QueueGroupDAO dao = (QueueGroupDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP);
            dao.updateImageUrlsByGroupId(mContext, getGroupId(), imageUrls);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    public final String getImageUrls() {
        return imageUrls;
    }

    /**
     * An empty list means this is the group's first image, so imagePaths is replaced rather than
     * extended. Callers must invoke this before adding the request to the list.
     */
    private void appendImagePath(String path) {
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            imagePaths = path;
        } else {
            imagePaths = imagePaths + "," + path;
        }


    }

    /**
     * Returns the first entry of the comma-joined imageUrls, or null when none are recorded.
     */
    private String getFirstImageUrl() {
        if (!TextUtils.isEmpty(imageUrls)) {
            String[] paths = imageUrls.split(",");
            if (paths.length > 0) {
                return paths[0];
            }
        }
        return null;

    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final long getSourceId() {
        return sourceId;
    }

    public final void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public final List<GroupRequest> getList() {
        return list;
    }
    /**
     * Copies each pending request's file bytes into the image table, keyed by the group id and the
     * request's id2. These are the ids later passed to clearUploadImageByGroupId and
     * getUploadImageItemsByRequestId. Requests without a path, or with an unreadable file, are
     * skipped.
     */
    private void saveImagesToDao() {
        Methods.logInfo(TAG, ">>保存图片数据到DAO");
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                GroupRequest request = list.get(i);
                byte[] imageData = null;
                if (request != null && !TextUtils.isEmpty(request.getPath())) {
                    imageData = readImageBytes(request.getPath());
                }
                if (imageData == null) {
                } else {
                    UploadImageModel model = new UploadImageModel();
                    model.setAccountId(getGroupId());
                    model.setOwnerId(request.getId2());
                    model.setImageData(imageData);
                    Methods.logInfo(TAG, "ImageData insert to DAO ");
                    try {
                        QueueUploadImageDAO dao = (QueueUploadImageDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_IMAGE_DATA);
                        dao.insertQueue(model, mContext);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    private void saveImageData(UploadImageModel model) {
        Methods.logInfo(TAG, "ImageData insert to DAO ");
        try {
            QueueUploadImageDAO dao = (QueueUploadImageDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_IMAGE_DATA);
            dao.insertQueue(model, mContext);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the group row first and then the image bytes, so that wrapRequest can still load
     * images after the cache files are gone. A missing DAO is only logged, and the image step
     * still runs.
     */
    @Override
    public final void saveToQueue() {
        Methods.logInfo("fbdl", "insertToDAO");
        try {
            QueueGroupDAO dao = (QueueGroupDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP);
            dao.insertQueue(this, mContext);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        saveImagesToDao();
    }

    /**
     * Stores the serialized request list on the group row, the payload that onResponse later
     * parses back.
     */
    @Override
    public final void onResult(String requestListStr) {
        try {
            QueueGroupDAO dao = (QueueGroupDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP);
            dao.updateRequestListStrByGroupId(mContext, getGroupId(), requestListStr);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasShareTask() {
        return shareTypes != null && !shareTypes.isEmpty();
    }
}
