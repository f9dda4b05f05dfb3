/*
 * Queues a group activity post for sending and keeps it recoverable across the send cycle. The
 * constructor captures the post's fields, and buildRequests turns them into one network request
 * through ServiceProvider and appends it to the inherited list. getJsonData writes that list out
 * as a JSON array and stores it as the saved JSON. onResponse later reads the saved JSON back and
 * builds one fresh request per entry, so getJsonData has to run before onResponse for anything to
 * be rebuilt. The remaining overrides use the matching queue DAO to insert, delete or update this
 * model's stored row by group id.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueGroupActivityDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupActivityRequestModel extends BaseRequestModel<BaseRequest> {

    private Date sendTime;

    private long userId;

    private String content;

    private String location;

    private String tag;

    private String summary;

    private int privacy;

    /**
     * Group id passed to the request factory as its first argument. It is separate from the base
     * class group id returned by getGroupId, which is the id each built request is tagged with.
     */
    private long requestGroupId;

    /**
     * Application context taken once at construction and reused for string lookups, drawable
     * loading and every DAO call.
     */
    private final Context mContext = RenrenApplication.getContext();

    /**
     * Stores every argument as given, without validation. groupId goes only into requestGroupId
     * and does not change what getGroupId returns.
     */
    public GroupActivityRequestModel(long groupId, long userId, Date sendTime, String content,
            String location, String tag, String summary, int privacy) {
        this.userId = userId;
        this.sendTime = sendTime;
        this.content = content;
        this.location = location;
        this.tag = tag;
        this.summary = summary;
        this.privacy = privacy;
        this.requestGroupId = groupId;
    }

    private long getRequestGroupId() {
        return requestGroupId;
    }

    private void setRequestGroupId(long groupId) {
        this.requestGroupId = groupId;
    }

    private void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    private void setUserId(long userId) {
        this.userId = userId;
    }

    private void setContent(String content) {
        this.content = content;
    }

    private void setLocation(String location) {
        this.location = location;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }

    private void setSummary(String summary) {
        this.summary = summary;
    }

    private void setPrivacy(int privacy) {
        this.privacy = privacy;
    }

    @Override
    public final void buildRequests() {
        // Each call appends one more request to the list without clearing it, so calling it twice
        // queues the same post twice.
        BaseRequest request = ServiceProvider.createGroupActivityRequest(requestGroupId,
                userId, sendTime, content, location, tag, summary, privacy, null, false);
        request.setGroupId(getGroupId());
        // Ties the request to the response handler supplied by the base class, whereas onResponse
        // attaches the response it is given.
        request.setResponse(getNetResponse());
        list.add(request);
    }

    public final long getUserId() {
        return userId;
    }

    @Override
    public final void onResponse(QueueResponse response) {
        try {
            // Rebuilds the requests from the JSON stored by getJsonData. A parse failure, a
            // missing priority key or a non-object entry lands in the catch below, which logs it
            // and keeps whatever requests were appended before the failure.
            String json = getSavedJson();
            JSONArray jsonArray = new JSONArray(json);
            JSONObject object;
            int priority;
            BaseRequest request;
            for (int i = 0; i < jsonArray.length(); i++) {
                object = (JSONObject) jsonArray.get(i);
                // Example: saved JSON [{"priority":5},{"priority":3}] yields two new requests with
                // priorities 5 then 3, each carrying the same post fields and this call's
                // response.
                priority = object.getInt("priority");
                request = ServiceProvider.createGroupActivityRequest(requestGroupId,
                        userId, sendTime, content, location, tag, summary, privacy, null, false);
                request.setGroupId(requestGroupId);
                // This second call replaces the value set just above, so the request ends up
                // tagged with the base class group id.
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

    public final Date getSendTime() {
        return sendTime;
    }

    public final String getContent() {
        return content;
    }

    public final String getLocation() {
        return location;
    }

    public final String getTag() {
        return tag;
    }

    public final String getSummary() {
        return summary;
    }

    public final int getPrivacy() {
        return privacy;
    }

    @Override
    public final String getStatusText() {
        String text = "";
        // Status 2 yields its message alone, while status 3 and status 1 prefix the title to their
        // own message. Any other status returns the empty string.
        String title = mContext.getString(2131756790);

        if (getSendStatus() == 2) {
            text = mContext.getString(2131756808);
        } else if (getSendStatus() == 3) {
            text = title + mContext.getString(2131756810);
        } else if (getSendStatus() == 1) {
            text = title + mContext.getString(2131756809);
        }

        return text;
    }

    @Override
    public final Bitmap getIcon() {
        // The cast assumes the resource is a bitmap drawable; any other drawable type would throw
        // ClassCastException here.
        Bitmap bmp = ((BitmapDrawable) mContext.getResources().getDrawable(2131234415))
                .getBitmap();
        return bmp;
    }

    @Override
    public final String getJsonData() {
        JSONArray jsonArray = new JSONArray();
        int i = 0;
        while (i < list.size()) {
            BaseRequest request = list.get(i);
            JSONObject jsonObject = new JSONObject();
            // Each request is serialised by the inherited toJson. The array keeps list order, and
            // an empty list gives "[]".
            jsonObject = toJson(request, jsonObject);
            jsonArray.put(jsonObject);
            i++;
        }

        String dataString = jsonArray.toString();

        // Stores the result as the saved JSON that onResponse reads back to rebuild the requests.
        setSavedJson(dataString);
        return dataString;
    }

    @Override
    public final void saveToQueue() {
        try {
            // A missing DAO is only printed to the stack trace, so the model is not stored and the
            // caller sees no error.
            QueueGroupActivityDAO dao = (QueueGroupActivityDAO) DAOFactory
                    .getInstance().getDAO(
                            DAOFactory$DAOTYPE.QUEUE_GROUP_ACTIVITY);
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
            QueueGroupActivityDAO dao = (QueueGroupActivityDAO) DAOFactory
                    .getInstance().getDAO(
                            DAOFactory$DAOTYPE.QUEUE_GROUP_ACTIVITY);
            dao.deleteModelByGroupId(mContext, id);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateResendEnable(boolean b) {
        try {
            QueueGroupActivityDAO dao = (QueueGroupActivityDAO) DAOFactory
                    .getInstance().getDAO(
                            DAOFactory$DAOTYPE.QUEUE_GROUP_ACTIVITY);
            // The flag is stored as an integer, 1 for true and 0 for false, on the row keyed by
            // the base class group id.
            dao.updateResendEnableByGroupId(mContext, getGroupId(), b ? 1 : 0);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSendStatusChanged(int newStatus) {
        try {
            QueueGroupActivityDAO dao = (QueueGroupActivityDAO) DAOFactory
                    .getInstance().getDAO(
                            DAOFactory$DAOTYPE.QUEUE_GROUP_ACTIVITY);
            // Writes the new status to the stored row for the base class group id; a lookup
            // failure is printed and otherwise ignored.
            dao.updateSendGroupStatusByGroupId(mContext, getGroupId(), newStatus);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
}
