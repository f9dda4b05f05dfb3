/*
 * Queues a request that forwards an existing status, and persists it through the status-forward
 * DAO. buildRequests creates one outgoing request from the stored fields. onResponse rebuilds one
 * request per entry of the saved payload, and each of those carries the given response. Both
 * append to the same synchronized request list, which getJsonData serializes into a JSON array and
 * records with setSavedJson. The persistence methods look up the DAO from DAOFactory on every call
 * and key their updates by the group id inherited from the base model.
 */
package com.meltavex.mini.android.queue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueStatusForwardDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatusForwardRequestModel extends BaseRequestModel<BaseRequest> {
    private long ownerId;
    private String forwardText;
    private long forwardType;
    private boolean publishFlag;
    // 是否可以对状态进行评论
    private boolean commentEnabled;
    private boolean autoSend;
    private JsonObject extraJson;
    //被转发的状态的id
    private long shareId;
    /**
     * Wrapped by Collections.synchronizedList in the constructor, so single adds are thread-safe,
     * but callers iterating the list returned by getList must synchronize on it themselves.
     */
    private List<BaseRequest> requestList;
    /**
     * Taken from the application context when the object is created; it supplies resources for
     * getIcon and the context for the DAO calls.
     */
    private Context mContext = RenrenApplication.getContext();

    @Override
    public final Bitmap getIcon() {
        // Every forward model shows the same default head image; the cast assumes that drawable
        // resource is a bitmap, otherwise a ClassCastException is thrown.
        return ((BitmapDrawable) mContext.getResources().getDrawable(
                R.drawable.welcome_default_head)).getBitmap();
    }

    /**
     * 转为json String
     */
    @Override
    public final String getJsonData() {
        JSONArray jsonArray = new JSONArray();
        // The inherited toJson turns each request into one JSON object, in list order, so an empty
        // list yields the string "[]".
        for (int i = 0; i < this.requestList.size(); i++) {
            BaseRequest request = requestList.get(i);
            JSONObject json = new JSONObject();
            json = toJson(request, json);
            jsonArray.put(json);
        }
        String savedJson = jsonArray.toString();
        // The same string is recorded on the model and returned, so both hold one identical
        // serialization.
        setSavedJson(savedJson);
        return savedJson;
    }

    private void setForwardText(String forwardText) {
        this.forwardText = forwardText;
    }

    private void setShareId(int shareId) {
        this.shareId = shareId;
    }

    private void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    private void setPublishFlag(boolean publishFlag) {
        this.publishFlag = publishFlag;
    }

    private void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    /**
     * 构造分享新鲜事的请求
     */
    public StatusForwardRequestModel(long ownerId, String forwardText,
            long shareId, long forwardType, boolean publishFlag,
            boolean commentEnable, boolean autoSend, JsonObject extraJson) {
        this.ownerId = ownerId;
        this.forwardText = forwardText;
        this.shareId = shareId;
        this.forwardType = forwardType;
        this.publishFlag = publishFlag;
        this.commentEnabled = commentEnable;
        this.autoSend = autoSend;
        this.extraJson = extraJson;
        this.requestList = Collections
                .synchronizedList(new ArrayList<BaseRequest>());
    }

    /** The text the user added to the forward. */
    public final String getShareReason() {
        return forwardText;
    }

    @Override
    public final void buildRequests() {
        // The response argument is null here and the network response is attached right after
        // through setResponse; the caller's autoSend choice is passed through unchanged.
        BaseRequest request = ServiceProvider.forwardStatusRequest(ownerId,
                forwardText, shareId, forwardType, publishFlag, commentEnabled,
                null, autoSend, extraJson);
        request.setGroupId(getGroupId());
        request.setResponse(getNetResponse());
        // Each call appends another request, so calling buildRequests twice queues the forward
        // twice.
        requestList.add(request);
    }

    /**
     * 通过此接口来放置多请求
     */
    @Override
    public final void onResponse(QueueResponse response) {
        try {
            String payload = getPayload();
            // The payload must be a JSON array of objects. For example,
            // [{"priority":2},{"priority":5}] yields two requests with priorities 2 and 5, both
            // with autoSend false.
            JSONArray pArr = new JSONArray(payload);
            for (int i = 0; i < pArr.length(); i++) {
                // 放置所有的请求
                JSONObject jsonObject = (JSONObject) pArr.get(i);
                long priority = jsonObject.getInt("priority");
                BaseRequest request = ServiceProvider.forwardStatusRequest(
                        ownerId, forwardText, shareId, forwardType, publishFlag,
                        commentEnabled, response, false, extraJson);
                // Besides the group id, each rebuilt request is tagged with the owner as its
                // second id and with the model's request type, which buildRequests does not set.
                request.setId2(ownerId);
                request.setGroupId(getGroupId());
                request.setPriority((int) priority);
                request.setRequestType(getRequestType());
                request.setResponse(response);
                requestList.add(request);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Methods.printStackTraceToLog(th);
        }
    }

    @Override
    public final void saveToQueue() {
        Context context = RenrenApplication.getContext();
        try {
            // If the factory has no DAO for this type, the exception is printed and the model is
            // not saved; the delete and update methods below handle the lookup the same way.
            QueueStatusForwardDAO dao = (QueueStatusForwardDAO) DAOFactory
                    .getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_STATUS_FORWARD);
            dao.insertQueue(this, context);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void deleteByGroupId(long groupId) {
        try {
            QueueStatusForwardDAO dao = (QueueStatusForwardDAO) DAOFactory
                    .getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_STATUS_FORWARD);
            dao.deleteModelByGroupId(mContext, groupId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateResendEnable(boolean resendEnable) {
        try {
            QueueStatusForwardDAO dao = (QueueStatusForwardDAO) DAOFactory
                    .getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_STATUS_FORWARD);
            // The flag is stored as an integer, 1 for true and 0 for false, against this model's
            // group id.
            dao.updateResendEnableByGroupId(mContext, getGroupId(),
                    resendEnable ? 1 : 0);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSendStatusChanged(int status) {
        try {
            QueueStatusForwardDAO dao = (QueueStatusForwardDAO) DAOFactory
                    .getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_STATUS_FORWARD);
            dao.updateSendStatusByGroupId(mContext, getGroupId(), status);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setMessage(String message) {

    }

    @Override
    public final List<BaseRequest> getList() {
        return requestList;
    }

    public final String getForwardText() {
        return forwardText;
    }

    public final long getShareId() {
        return shareId;
    }

    public final long getForwardType() {
        return forwardType;
    }

    public final boolean isPublishFlag() {
        return publishFlag;
    }

    public final boolean isCommentEnabled() {
        return commentEnabled;
    }

}
