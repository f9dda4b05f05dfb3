/*
 * Queues a group status post and keeps its queue row in the group status DAO. buildRequests adds
 * one doing request from ServiceProvider, and onResponse rebuilds one request per entry of the
 * saved payload, each with its own priority and the response attached. The requests sit in the
 * inherited list, which getJsonData serializes and getList hands out. getStatusText and getIcon
 * feed the queue UI from the inherited send status, and the DAO methods write deletion, the resend
 * flag and the send status back by group id.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueGroupStatusDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupStatusSetRequestModel extends BaseRequestModel<BaseRequest> {
    private String content;
    private int sendType;
    private String remark;
    private boolean resendable;
    private long ownerGroupId;
    private long targetId;
    /**
     * Taken once per instance from RenrenApplication; every string, drawable and DAO call below
     * uses it.
     */
    private Context mContext = RenrenApplication.getContext();

    public GroupStatusSetRequestModel(long groupId, String content,
                                      long targetId, int sendType, boolean resendable) {
        this.ownerGroupId = groupId;
        this.content = content;
        this.resendable = resendable;
        this.targetId = targetId;
        this.sendType = sendType;
    }

    private void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    private void setContent(String content) {
        this.content = content;
    }

    private void setSendType(int sendType) {
        this.sendType = sendType;
    }

    @Override
    public final void buildRequests() {
        // No server response exists yet, so null is passed; each call appends one more request, so
        // calling it twice queues the post twice.
        BaseRequest request = ServiceProvider.createDoingRequest(ownerGroupId,
                content, targetId, sendType, null, resendable);
        request.setGroupId(getGroupId());
        request.setResponse(getNetResponse());
        list.add(request);
    }

    @Override
    public final void onResponse(QueueResponse response) {
        try {
            // The payload must be a JSON array of objects; [{"priority":2},{"priority":5}] adds
            // two requests with priorities 2 and 5, both carrying this response.
            String payload = getPayload();
            JSONArray array = new JSONArray(payload);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jobject = (JSONObject) array.get(i);
                int priority = jobject.getInt("priority");
                BaseRequest request = ServiceProvider.createDoingRequest(ownerGroupId, content,
                        targetId, sendType, response, resendable);
                request.setGroupId(ownerGroupId);
                request.setGroupId(getGroupId());
                request.setPriority(priority);
                request.setRequestType(getRequestType());
                request.setResponse(response);
                list.add(request);
            }
        } catch (Throwable e) {
            // Bad JSON, a non-object element or a missing priority is only logged; requests added
            // before the failing element stay in the list.
            e.printStackTrace();
            Methods.printStackTraceToLog(e);
        }
    }

    @Override
    public final String getStatusText() {
        String result = "";
        String prefix = mContext.getString(2131756791);
        // Statuses 3 and 1 get the shared prefix plus their own string; any status other than 1, 2
        // or 3 yields the empty string.
        if (getSendStatus() == 2) {
            // the composed text is not shown; this status displays a single fixed string
            String detail;
            if (isResendable()) {
                detail = prefix + mContext.getString(2131756808);
            } else {
                detail = prefix + mContext.getString(2131756807);
            }
            result = mContext.getString(2131756785);
        } else if (getSendStatus() == 3) {
            result = prefix + mContext.getString(2131756810);
        } else if (getSendStatus() == 1) {
            result = prefix + mContext.getString(2131756809);
        }
        return result;
    }

    @Override
    public final Bitmap getIcon() {
        // The resource must be a BitmapDrawable, otherwise the cast throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) mContext.
                getResources().getDrawable(2131234415)).getBitmap();
        return bitmap;
    }

    @Override
    public final String getJsonData() {
        // An empty list gives "[]"; the text is also stored through setSavedJson before it is
        // returned.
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
        try {
            ((QueueGroupStatusDAO) DAOFactory.getInstance().
                    getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP_STATUS)).insertQueue(this, mContext);
        } catch (NotFoundDAOException e) {
            // A missing DAO is only printed, so nothing is stored and the caller is not told.
            e.printStackTrace();
        }
    }

    @Override
    public final List<BaseRequest> getList() {
        // Returns the live list, not a copy, so changes made by callers reach getJsonData.
        return list;
    }

    public final int getSendType() {
        return sendType;
    }

    public final String getContent() {
        return content;
    }

    public final long getTargetId() {
        return targetId;
    }

    @Override
    public final void deleteByGroupId(long groupId) {
        // The row is chosen by the argument, whereas the two update methods below use
        // getGroupId().
        try {
            ((QueueGroupStatusDAO) DAOFactory.getInstance().
                    getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP_STATUS)).deleteModelByGroupId(mContext, groupId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateResendEnable(boolean resendable) {
        // The DAO stores the flag as 1 for true or 0 for false.
        try {
            ((QueueGroupStatusDAO) DAOFactory.getInstance().
                    getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP_STATUS)).
                    updateResendEnableByGroupId(mContext, getGroupId(), resendable ? 1 : 0);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSendStatusChanged(int sendStatus) {
        try {
            ((QueueGroupStatusDAO) DAOFactory.getInstance().
                    getDAO(DAOFactory$DAOTYPE.QUEUE_GROUP_STATUS)).
                    updateSendGroupStatusByGroupId(mContext, getGroupId(), sendStatus);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
}
