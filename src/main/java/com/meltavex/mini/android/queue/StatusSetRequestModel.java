/*
 * Queues a request that sets a new status, optionally with an image and an association, and
 * persists it through the status-set DAO. The constructors settle the association fields and the
 * visibility once. buildRequests then sends one request built from all the stored fields.
 * onResponse rebuilds one request per saved payload entry, using the given response and fewer
 * fields. Both append to the inherited list, which getJsonData serializes and getList exposes. A
 * pending flag starts true and is cleared only by clearPendingFlag.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueStatusSetDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatusSetRequestModel extends BaseRequestModel<BaseRequest> {

    private String text;
    private Context mContext = RenrenApplication.getContext();
    /**
     * Stays true for objects made through the public constructor; only the private constructor
     * sets it from an argument.
     */
    private boolean pendingFlag = true;
    private String imageUrl;
    private long ownerId;
    private boolean autoSend;
    private String extraInfo;
    //空间动态状态可见性设置
    private int visibility;
    private int mode;

    /**
     * The three association fields stay at 0 or null unless a constructor receives an association
     * id that is positive and differs from the current user's id.
     */
    private long mAssId;
    private String mAssName;
    private String mAssHeadUrl;

    @Override
    public final Bitmap getIcon() {
        return ((BitmapDrawable) mContext.getResources().getDrawable(
                R.drawable.welcome_default_head)).getBitmap();
    }

    /**
     * 转为json String
     */
    @Override
    public final String getJsonData() {
        JSONArray jsonArray = new JSONArray();
        // Serializes the inherited list in order, one object per request via toJson; the result is
        // both recorded with setSavedJson and returned.
        for (int i = 0; i < this.list.size(); i++) {
            BaseRequest request = list.get(i);
            JSONObject json = new JSONObject();
            json = toJson(request, json);
            jsonArray.put(json);
        }
        String savedJson = jsonArray.toString();
        setSavedJson(savedJson);
        return savedJson;
    }

    private void setMAssId(long mAssId) {
        this.mAssId = mAssId;
    }

    private void setMAssName(String mAssName) {
        this.mAssName = mAssName;
    }

    private void setMAssHeadUrl(String mAssHeadUrl) {
        this.mAssHeadUrl = mAssHeadUrl;
    }

    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public StatusSetRequestModel(long ownerId, String text, String imageUrl,
                                 long assId, String assName, String assHeadUrl,
                                 JsonObject jsonParams, boolean autoSend, String extraInfo, int mode, int visibility) {
        this.ownerId = ownerId;
        this.text = text;
        this.imageUrl = imageUrl;
        this.setJsonParams(jsonParams);
        this.autoSend = false;
        this.extraInfo = extraInfo;
        this.mode = mode;
        //小站id设置，不是自己，才设置
        if (assId > 0 && assId != Variables.user_id) {
            mAssId = assId;
            mAssName = assName;
            mAssHeadUrl = assHeadUrl;
            this.visibility = 99;
        } else {
            this.visibility = visibility;
        }
    }

    @Override
    public final void buildRequests() {
        // Only the association id goes into the request; the association name and head url stay on
        // the model for its getters. The response argument is null, and the network response is
        // attached right after.
        BaseRequest br = ServiceProvider.buildSetStatusRequest(ownerId, text,
                imageUrl, mAssId, null, getJsonParams(), autoSend, extraInfo, mode, visibility);
        br.setGroupId(getGroupId());
        br.setResponse(getNetResponse());
        // Each call appends one more request to the inherited list.
        list.add(br);
    }

    /**
     * Applies the same association and visibility rule as the public constructor. It takes
     * autoSend from its argument and sets pendingFlag explicitly instead of keeping the default
     * true.
     */
    private StatusSetRequestModel(long ownerId, String text, String imageUrl,
                                  long assId, String assName, String assHeadUrl,
                                  JsonObject jsonParams, boolean autoSend, String extraInfo, int mode, boolean pendingFlag, int visibility) {
        super();
        this.ownerId = ownerId;
        this.text = text;
        this.imageUrl = imageUrl;
        this.setJsonParams(jsonParams);
        this.autoSend = autoSend;
        this.extraInfo = extraInfo;
        this.mode = mode;
        //小站id设置，不是自己，才设置
        if (assId > 0 && assId != Variables.user_id) {
            mAssId = assId;
            mAssName = assName;
            mAssHeadUrl = assHeadUrl;
            this.visibility = 99;
        } else {
            this.visibility = visibility;
        }
        this.pendingFlag = pendingFlag;
    }

    @Override
    public final void onResponse(QueueResponse response) {
        try {
            String payload = getPayload();
            JSONArray pArr = new JSONArray(payload);
            for (int i = 0; i < pArr.length(); i++) {
                // 放置所有的请求
                JSONObject jsonObject = (JSONObject) pArr.get(i);
                long priority = jsonObject.getInt("priority");
                // Rebuilt requests keep the text, image, association id, JSON params and
                // visibility, but pass null extra info, mode 0 and autoSend false. Those values
                // are therefore not carried into requests built from a saved payload.
                BaseRequest request = ServiceProvider.buildSetStatusRequest(
                        ownerId, text, imageUrl, mAssId, response,
                        getJsonParams(), false, null, 0, visibility);
                // Each rebuilt request gets the owner as its second id, plus the group id, the
                // entry's integer "priority" and the model's request type.
                request.setId2(ownerId);
                request.setGroupId(getGroupId());
                request.setPriority((int) priority);
                request.setRequestType(getRequestType());
                request.setResponse(response);
                list.add(request);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            com.meltavex.mini.android.utils.Methods.printStackTraceToLog(th);
        }
    }

    public final int getVisibility() {
        return visibility;
    }

    @Override
    public final void saveToQueue() {
        try {
            // A missing DAO is printed and the model is not stored; the delete method and both
            // update methods below handle the lookup the same way.
            QueueStatusSetDAO dao = (QueueStatusSetDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_STATUS_SET);
            dao.insertQueue(this, mContext);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void deleteByGroupId(long groupId) {
        try {
            QueueStatusSetDAO dao = (QueueStatusSetDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_STATUS_SET);
            dao.deleteModelByGroupId(mContext, groupId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateResendEnable(boolean resendEnable) {
        try {
            QueueStatusSetDAO dao = (QueueStatusSetDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_STATUS_SET);
            // Stored as 1 for true and 0 for false against this model's group id.
            dao.updateResendEnableByGroupId(mContext, getGroupId(), resendEnable ? 1 : 0);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSendStatusChanged(int status) {
        try {
            QueueStatusSetDAO dao = (QueueStatusSetDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_STATUS_SET);
            dao.updateSendStatusByGroupId(mContext, getGroupId(), status);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    // 参数不使用，总是清除标志位
    public final void clearPendingFlag(boolean no) {
        pendingFlag = false;
    }

    public final long getMAssId() {
        return mAssId;
    }

    public final String getMAssHeadUrl() {
        return mAssHeadUrl;
    }

    public final boolean isPendingFlag() {
        return pendingFlag;
    }

    @Override
    public final List<BaseRequest> getList() {
        return list;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getMAssName() {
        return mAssName;
    }

    public final String getImageUrl() {
        return imageUrl;
    }
}
