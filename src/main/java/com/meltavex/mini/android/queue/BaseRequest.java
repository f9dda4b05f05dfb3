/*
 * Extends the HTTP request wrapper with queue bookkeeping: the owning task's group id, a separate
 * id, a request type, a result string and a no-network toast flag that the models' toJson writes
 * out.
 */
package com.meltavex.mini.android.queue;

import com.meltavex.mini.net.http.HttpRequestWrapper;

public class BaseRequest extends HttpRequestWrapper {
    private long groupId;
    private long id;
    private String mResult;
    private int requestType;
    private boolean showNoNetToast = false;

    private String getResult() {
        return this.mResult;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * AddBlogRequestModel.onResponse sets this id to the model's group id.
     */
    public final long getId2() {
        return this.id;
    }

    public final boolean isShowNoNetToast() {
        return this.showNoNetToast;
    }

    public final void setId2(long id) {
        this.id = id;
    }

    public final int getRequestType() {
        return this.requestType;
    }

    /**
     * Stores the argument as is: passing true makes isShowNoNetToast return true.
     */
    public final void disableNoNetToast(boolean isShowNoNetToast) {
        this.showNoNetToast = isShowNoNetToast;
    }

    public final void setResult(String result) {
        this.mResult = result;
    }

    public final void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    private boolean firstRequest;

    /**
     * The first request of its task; its response carries what the later ones need.
     */
    public final boolean isFirstRequest() {
        return firstRequest;
    }

    public final void setFirstRequest(boolean firstRequest) {
        this.firstRequest = firstRequest;
    }
}
