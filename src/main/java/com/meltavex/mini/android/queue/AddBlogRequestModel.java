/*
 * Queues a text blog post as a single network request and keeps its queue state in the add-blog
 * queue DAO. The constructors capture the title, the content, the group id and an optional
 * associated account. buildRequests turns these into a request whose form depends on mode.
 * onResponse rebuilds requests from the saved JSON payload. Status, resend flag and deletion are
 * written to the DAO by group id, and getJsonData serializes the request list for storage.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.QueueAddBlogDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddBlogRequestModel extends BaseRequestModel<BaseRequest> {
    private long mAssId;
    private String mAssHeadUrl;

    private String mContent;
    private Context mContext;
    private boolean enabled;
    private long groupId2;
    /**
     * Mode 1 selects the request form that also sends mode and subMode. Any other value uses the
     * plain form, and subMode is then not sent.
     */
    private int mode;
    private String mAssName;
    private String mTitle;
    private int subMode;

    /**
     * Delegates the common fields to the public constructor, then records mode and subMode for
     * buildRequests and onResponse to read.
     */
    private AddBlogRequestModel(long j, String str, String str2, int mode, int subMode, long assId, String str3, String assHeadUrl) {
        this(j, str, str2, assId, str3, assHeadUrl);
        this.mode = mode;
        this.subMode = subMode;
        if (assId > 0 && assId != Variables.user_id) {
            this.mAssId = assId;
            this.mAssHeadUrl = assHeadUrl;
        }
    }

    public AddBlogRequestModel(long groupId2, String title, String content, long assId, String str3, String assHeadUrl) {
        this.enabled = true;
        // The application context backs every later string, drawable and DAO call in this class.
        this.mContext = RenrenApplication.getContext();
        this.groupId2 = groupId2;
        this.mTitle = title;
        this.mContent = content;
        // An associated account is kept only when the id is positive and differs from
        // Variables.user_id. For example, assId 0, or assId equal to that user id, leaves mAssId
        // at 0 and mAssHeadUrl null, so the request factories receive 0.
        if (assId > 0 && assId != Variables.user_id) {
            this.mAssId = assId;
            this.mAssHeadUrl = assHeadUrl;
        }
    }

    private String getAssHeadUrl() {
        return this.mAssHeadUrl;
    }

    private boolean isEnabled() {
        return this.enabled;
    }

    private void setAssId(long assId) {
        this.mAssId = assId;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void buildRequests() {
        BaseRequest a;
        // Each call appends one more request to the list. The request joins this model's group and
        // reports to the queue response taken in the base constructor.
        if (this.mode == 1) {
            a = ServiceProvider.createAddBlogRequestWithMode(this.groupId2, this.mTitle, this.mContent, this.mode, this.subMode, this.mAssId);
        } else {
            a = ServiceProvider.createAddBlogRequest(this.groupId2, this.mTitle, this.mContent, this.mAssId);
        }
        a.setGroupId(getGroupId());
        a.setResponse(getNetResponse());
        getList().add(a);
    }

    @Override
    public final void onResponse(QueueResponse queueResponse) {
        try {
            // getPayload returns savedJson when the list is empty. Otherwise it re-serializes the
            // current list, so requests already in the list are read back as well.
            JSONArray jSONArray = new JSONArray(getPayload());
            for (int i = 0; i < jSONArray.length(); i++) {
                // Only priority is read from each saved entry. The request itself is rebuilt from
                // this model's title, content, mode and account fields, so a saved url or type is
                // not restored.
                int i2 = ((JSONObject) jSONArray.get(i)).getInt("priority");
                BaseRequest b;
                if (this.mode == 1) {
                    b = ServiceProvider.createAddBlogRequestWithMode(this.groupId2, this.mTitle, this.mContent, this.mode, this.subMode, this.mAssId);
                } else {
                    b = ServiceProvider.createAddBlogRequest(this.groupId2, this.mTitle, this.mContent, this.mAssId);
                }
                // Unlike in buildRequests, these requests also carry the group id as their id and
                // the model's request type. They report to the queueResponse passed in rather than
                // the base netResponse.
                b.setId2(this.groupId2);
                b.setGroupId(getGroupId());
                b.setPriority(i2);
                b.setRequestType(getRequestType());
                b.setResponse(queueResponse);
                getList().add(b);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            Methods.printStackTraceToLog(th);
        }
    }

    @Override
    public final String getStatusText() {
        // The prefix gets a suffix chosen by send status: 0 not started, 1 in progress, 2 failed
        // (with a resendable variant), 3 succeeded. Any other status returns an empty string with
        // no prefix.
        String string = this.mContext.getString(R.string.new_blog_draft_box_weibo);
        switch (getSendStatus()) {
            case 0:
                return string + this.mContext.getString(R.string.new_blog_info_not_start);
            case 1:
                return string + this.mContext.getString(R.string.new_blog_progress);
            case 2:
                if (isResendable()) {
                    return string + this.mContext.getString(R.string.new_blog_fail_can_resend);
                }
                return string + this.mContext.getString(R.string.new_blog_fail);
            case 3:
                return string + this.mContext.getString(R.string.new_blog_success);
            default:
                return "";
        }
    }

    @Override
    public final Bitmap getIcon() {
        // The cast requires the resource to decode as a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        return ((BitmapDrawable) this.mContext.getResources().getDrawable(R.drawable.xiezhishare_to_blog)).getBitmap();
    }

    @Override
    public final String getJsonData() {
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < getList().size(); i++) {
            // Each request becomes one object through toJson. The array string is also stored as
            // savedJson, so getPayload can still return it once the list is empty.
            jSONArray.put(toJson(getList().get(i), new JSONObject()));
        }
        String jSONArray2 = jSONArray.toString();
        setSavedJson(jSONArray2);
        return jSONArray2;
    }

    @Override
    public final void saveToQueue() {
        // A failed DAO lookup is only printed, so the model is not stored and the caller sees no
        // error.
        try {
            ((QueueAddBlogDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_ADD_BLOG)).insertQueue(this.mContext, this);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getSubMode() {
        return this.subMode;
    }

    public final long getAssId() {
        return this.mAssId;
    }

    @Override
    public final void deleteByGroupId(long groupId) {
        try {
            ((QueueAddBlogDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_ADD_BLOG)).deleteModelByGroupId(this.mContext, groupId);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateResendEnable(boolean enable) {
        try {
            ((QueueAddBlogDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_ADD_BLOG)).updateResendEnableByGroupId(this.mContext, getGroupId(), enable ? 1 : 0);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    public final String getContent() {
        return this.mContent;
    }

    public final String getTitle() {
        return this.mTitle;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setSubMode(int subMode) {
        this.subMode = subMode;
    }

    public final void setContent(String content) {
        this.mContent = content;
    }

    public final void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public final void onSendStatusChanged(int sendStatus) {
        try {
            ((QueueAddBlogDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.QUEUE_ADD_BLOG)).updateSendStatusByGroupId(this.mContext, getGroupId(), sendStatus);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }
}
