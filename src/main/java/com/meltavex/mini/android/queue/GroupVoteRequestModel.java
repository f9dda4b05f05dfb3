/*
 * Queues a group vote and keeps its queue row in the group vote DAO. The poll data given to the
 * constructor (target, poll id, title, options JSON, vote type, visibility and expiry) is passed
 * unchanged to ServiceProvider.createVoteRequest, once in buildRequests and once per saved payload
 * entry in onResponse. getOptionTexts reads the option texts back out of the options JSON for
 * display. Serialization, status text, icon and DAO writes follow the same pattern as the group
 * status model, keyed by the inherited group id.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueGroupVoteDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupVoteRequestModel extends BaseRequestModel<BaseRequest> {
    public String optionsJson;
    public String mTitle;
    public int voteType;
    public int visibility;
    public long expireTime;
    /**
     * Fixed at construction from RenrenApplication and used for strings, drawables and DAO access.
     */
    private final Context mContext = RenrenApplication.getContext();
    public long targetId;
    public long pollId;
    /**
     * Final, so the owning group passed to ServiceProvider cannot change after construction,
     * unlike the public poll fields above.
     */
    private final long ownerGroupId;

    public GroupVoteRequestModel(long groupId, long targetID, long pollId, String mTitle,
            String optionsJson, int voteType, int visibility, long expireTime) {
        this.targetId = targetID;
        this.pollId = pollId;
        this.mTitle = mTitle;
        this.optionsJson = optionsJson;
        this.voteType = voteType;
        this.ownerGroupId = groupId;
        this.visibility = visibility;
        this.expireTime = expireTime;
    }

    public final ArrayList<String> getOptionTexts() {
        ArrayList<String> options = new ArrayList<String>();
        // Expects an object whose "itemlist" is an array of objects with a "text" key:
        // {"itemlist":[{"text":"A"},{"text":"B"}]} gives [A, B].
        JsonObject jsonObject = JsonObject.parse(optionsJson);
        JsonArray array = jsonObject.getArray("itemlist");
        // A missing itemlist leaves the list empty; an element that is not a JsonObject throws
        // ClassCastException at the cast.
        if (array != null) {
            if (array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    JsonObject option = (JsonObject) array.get(i);
                    String text = option.getString("text");
                    options.add(text);
                }
            }
        }
        return options;
    }

    @Override
    public final void buildRequests() {
        // The response is not an argument here; getNetResponse() is attached to the request
        // afterwards, and each call appends another request.
        BaseRequest request = ServiceProvider.createVoteRequest(ownerGroupId, targetId, pollId,
                mTitle, optionsJson, voteType, visibility, expireTime);
        request.setGroupId(getGroupId());
        request.setResponse(getNetResponse());
        list.add(request);
    }

    @Override
    public final void onResponse(QueueResponse response) {
        try {
            String payload = getPayload();
            // One request per payload object, each with that object's "priority" and this
            // response; a failure mid-array keeps the requests already added and is only logged.
            JSONArray array = new JSONArray(payload);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jobject = (JSONObject) array.get(i);
                int priority = jobject.getInt("priority");
                BaseRequest request = ServiceProvider.createVoteRequest(ownerGroupId,
                        targetId, pollId, mTitle, optionsJson, voteType, visibility, expireTime);
                request.setGroupId(ownerGroupId);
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

    @Override
    public final String getStatusText() {
        String result = "";
        String prefix = mContext.getString(2131756792);
        // Status 2 shows a single string without the prefix, 3 and 1 add the prefix, and other
        // statuses give "".
        if (getSendStatus() == 2) {
            result = mContext.getString(2131756808);
        } else if (getSendStatus() == 3) {
            result = prefix + mContext.getString(2131756810);
        } else if (getSendStatus() == 1) {
            result = prefix + mContext.getString(2131756809);
        }
        return result;
    }

    @Override
    public final Bitmap getIcon() {
        // Throws ClassCastException if the resource is not a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) mContext.getResources().
                getDrawable(2131234415)).getBitmap();
        return bitmap;
    }

    @Override
    public final String getJsonData() {
        // Each request becomes one object via the inherited toJson; the array text is saved with
        // setSavedJson and returned, "[]" when the list is empty.
        JSONArray jarray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jarray.put(toJson(list.get(i), new JSONObject()));
        }
        String result = jarray.toString();
        setSavedJson(result);
        return result;
    }

    @Override
    public final void saveToQueue() {
        // If the DAO lookup fails the exception is only printed and the model is not stored.
        try {
            ((QueueGroupVoteDAO) DAOFactory.getInstance().
                    getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP_VOTE)).insertQueue(this, mContext);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final List<BaseRequest> getList() {
        // Hands out the live list, so callers can change what gets serialized.
        return list;
    }

    @Override
    public final void deleteByGroupId(long groupId) {
        // Deletes by the argument, while the update methods below key on getGroupId().
        try {
            ((QueueGroupVoteDAO) DAOFactory.getInstance().
                    getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP_VOTE)).
                    deleteModelByGroupId(mContext, groupId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateResendEnable(boolean resendable) {
        // The boolean is stored as 1 or 0.
        try {
            ((QueueGroupVoteDAO) DAOFactory.getInstance().getDAO(
                    DAOFactory$DAOTYPE.QUEUE_GROUP_VOTE)).updateResendEnableByGroupId(
                            mContext, getGroupId(), resendable ? 1 : 0);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSendStatusChanged(int sendStatus) {
        // The send status goes to the row of the inherited group id; a missing DAO is only
        // printed.
        try {
            ((QueueGroupVoteDAO) DAOFactory.getInstance().
                    getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP_VOTE)).
                    updateSendGroupStatusByGroupId(mContext, getGroupId(), sendStatus);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
}
