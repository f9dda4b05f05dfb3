/*
 * Keeps a queued text post for a group, which is sent as a single request. buildRequests makes
 * that request from the group id, title, content, send type and retry type, and saveToQueue writes
 * the model through the text-post DAO. getJsonData serializes the list with the inherited toJson
 * and caches the string in requestListStr; onResponse reads a stored string back and remakes one
 * request per entry from this object's fields, taking only the priority from the JSON. Status and
 * resend flag changes are written to the stored row by the inherited group id, while getStatusText
 * and getIcon supply notification text and a fixed icon.
 */
package com.meltavex.mini.android.queue;

import com.meltavex.mini.utils.json.JsonObject;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueCampusTextPostDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampusTextPostRequestModel extends BaseRequestModel {

    /**
     * Taken from the application context by the three-argument constructor, which the
     * five-argument one also runs.
     */
    private Context mContext;
    private String mTitle;
    private String mContent;
    /**
     * Passed to the request factories and set as each rebuilt request's id2; it is separate from
     * the inherited group id used for DAO rows and for request group ids.
     */
    private long groupId;
    private int uid;
    /**
     * Both stay 0 unless the five-argument constructor sets them, and only buildRequests passes
     * them on.
     */
    private int sendType;
    private int retryType;

    public CampusTextPostRequestModel(long groupId, String title, String content) {
        mContext = RenrenApplication.getContext();
        this.groupId = groupId;
        mTitle = title;
        mContent = content;
    }

    public CampusTextPostRequestModel(long groupId, String title, String content, int type, int retryType) {
        // Runs the three-argument constructor first, so mContext and the text fields are set as
        // well.
        this(groupId, title, content);
        this.sendType = type;
        this.retryType = retryType;
    }

    @Override
    public final void deleteByGroupId(long groupId) {

        try {
            QueueCampusTextPostDAO campusQueueDao = (QueueCampusTextPostDAO) DAOFactory.getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_CAMPUS_TEXT_POST);
            // Deletes the stored rows for the groupId argument; a missing DAO is only printed.
            campusQueueDao.deleteModelByGroupId(mContext, groupId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResponse(QueueResponse response) {

        try {
            String requestListStr = getRequestListStr();

            // An empty or malformed string throws here and is caught below, leaving list as it
            // was.
            JSONArray requestArray = new JSONArray(requestListStr);

            for (int i = 0; i < requestArray.length(); i++) {
                JSONObject obj = (JSONObject) requestArray.get(i);

                // Each entry must have an int priority; nothing else is read from it, and title
                // and content come from this object's current fields.
                int priority = obj.getInt("priority");

                BaseRequest request;

                // Rebuilt through ServiceProvider rather than the CampusServiceProvider factory
                // that buildRequests uses, so the send and retry types are not passed.
                request = ServiceProvider.newCampusPostRequest(groupId, mTitle, mContent);

                // id2 takes the field groupId, while the request's group id takes the inherited
                // one.
                request.setId2(groupId);
                request.setGroupId(getGroupId());
                request.setPriority(priority);
                request.setRequestType(requestType);
                request.setResponse(response);
                getList().add(request);
            }

        } catch (java.lang.Throwable e) {
            e.printStackTrace();
            Methods.logError(e);
        }
    }

    public final void setTitle(String title) {
        this.mTitle = title;
    }

    public final void setContent(String content) {
        this.mContent = content;
    }

    @Override
    public final void updateResendEnable(boolean resendEnable) {

        try {
            QueueCampusTextPostDAO campusQueueDao = (QueueCampusTextPostDAO) DAOFactory.getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_CAMPUS_TEXT_POST);
            // true is stored as 1 and false as 0.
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
    public final void onSendStatusChanged(int sendStatus) {

        try {
            QueueCampusTextPostDAO campusQueueDao = (QueueCampusTextPostDAO) DAOFactory.getInstance()
                    .getDAO(DAOFactory$DAOTYPE.QUEUE_CAMPUS_TEXT_POST);
            campusQueueDao.updateSendStatusByGroupId(mContext, getGroupId(), sendStatus);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final String getContent() {
        return mContent;
    }

    public final String getTitle() {
        return mTitle;
    }

    public final int getUid() {
        return uid;
    }

    @Override
    public final void buildRequests() {
        // Adds one request on each call, so calling this twice queues the post twice.
        BaseRequest request;
        request = CampusServiceProvider.newPostRequest(groupId, mTitle, mContent, this.sendType,
                this.retryType);

        request.setGroupId(getGroupId());
        // Uses the inherited queueResponse, whereas onResponse attaches the response object it is
        // given.
        request.setResponse(queueResponse);
        getList().add(request);
    }

    @Override
    public final void saveToQueue() {

        try {
            QueueCampusTextPostDAO dao = (QueueCampusTextPostDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_CAMPUS_TEXT_POST);
            // Writes the whole model through the text-post DAO; a missing DAO is only printed.
            dao.insertQueue(mContext, this);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getStatusText() {

        String message = "";
        // Each message starts with this prefix string followed by a status-specific string; an
        // unknown status returns the empty string without the prefix.
        String blog = mContext.getString(2131100972);
        switch (sendStatus) {
        case 0:
            message = blog + mContext.getString(2131100610);
            break;

        case 1:
            message = blog + mContext.getString(2131100630);
            break;
        case 3:
            message = blog + mContext.getString(2131100629);
            break;
        case 2:
            // For this status the text depends on whether sending has finished.
            if (!sendFinished) {
                message = blog + mContext.getString(2131100631);
            } else {
                message = blog + mContext.getString(2131100632);
            }

            break;
        }

        return message;
    }

    @Override
    public final Bitmap getIcon() {

        Resources res = mContext.getResources();
        // Always the same drawable resource; the cast requires that resource to be a bitmap
        // drawable.
        return ((BitmapDrawable) res.getDrawable(2130838417)).getBitmap();
    }

    @Override
    public final String getJsonData() {

        // Serializes each request with the inherited toJson in list order, and caches the result
        // in requestListStr as well as returning it.
        JSONArray requestListJson = new JSONArray();
        for (int i = 0; i < getList().size(); i++) {
            JSONObject JSONObject = new JSONObject();
            BaseRequest request = (BaseRequest) getList().get(i);
            JSONObject = toJson(request, JSONObject);
            requestListJson.put(JSONObject);
        }

        String requestListString = requestListJson.toString();
        requestListStr = requestListString;
        return requestListString;
    }

    private JsonObject location;

    public final JsonObject getLocation() {
        return location;
    }

    public final void setLocation(JsonObject location) {
        this.location = location;
    }

    private String fakeFeed;

    /**
     * The feed item shown for the post until it is sent, as JSON.
     */
    public final String getFakeFeed() {
        return fakeFeed;
    }

    public final void setFakeFeed(String fakeFeed) {
        this.fakeFeed = fakeFeed;
    }
}
