/*
 * Handles the response of the binary GET that HttpProviderWrapper issues for request types 1 and
 * 3, turning each outcome into a JsonObject passed to the INetRequest stored as the request
 * wrapper's data. It shares a StringBuffer with the enqueuing code, and onResponseStatus writes
 * each HTTP status code into it; success and failure payloads carry that buffer's text as
 * response_code. When the response is an INetDownloadProgressResponse, onResponseStatus asks it on
 * the reported content length whether the download has exceeded, and records the answer in
 * exceeded. That flag then goes into the success payload and decides whether onCancel reports
 * anything at all.
 */
package com.meltavex.mini.net.http;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetDownloadProgressResponse;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.newnet.BinaryHttpResponseHandler;

class HttpProviderWrapper$1 extends BinaryHttpResponseHandler {
    private HttpProviderWrapper outerWrapper;
    /**
     * Created empty for each enqueued request; status codes are appended with no separator, so two
     * status callbacks with 302 then 200 would read "302200".
     */
    private StringBuffer responseCodes;
    private INetDownloadProgressResponse downloadProgressResponse;
    private String url;
    /**
     * Set only in onResponseStatus from shouldResume, so it stays false whenever no progress
     * listener is attached.
     */
    private boolean exceeded = false;

    HttpProviderWrapper$1(HttpProviderWrapper outerWrapper, StringBuffer responseCodes, INetDownloadProgressResponse downloadProgressResponse, String url) {
        this.responseCodes = responseCodes;
        this.downloadProgressResponse = downloadProgressResponse;
        this.url = url;
    }

    private void handleSuccess(byte[] content) {
        new StringBuilder("Request.onSuccess(), url:").append(this.url);
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("img", content);
            jsonObject.put("exceed", this.exceeded);
            jsonObject.put("response_code", this.responseCodes.toString());
            INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
            if ((netRequest != null) && (netRequest.getResponse() != null))
                netRequest.getResponse().onResponse(netRequest, jsonObject);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleFailure(Throwable throwable, byte[] content) {
        new StringBuilder("Request.onFailure(), url:").append(this.url).append(", error:").append(throwable);
        super.onFailure(throwable, content);
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("error_code", -90L);
            jsonObject.put("response_code", this.responseCodes.toString());
            jsonObject.put("error_msg", HttpProviderWrapper.appendErrorDetail(RenrenApplication.getContext().getResources().getString(2131755142), throwable));
            INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
            if ((netRequest != null) && (netRequest.getResponse() != null))
                netRequest.getResponse().onResponse(netRequest, jsonObject);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable throwable, Object result) {
        // Failure payload: error_code -90, the joined status codes and a localized message, with
        // throwable's message added only in debug mode by appendErrorDetail. Nothing is delivered
        // when the stored request or its response is null, and exceptions while building or
        // delivering are printed, not rethrown.
        byte[] content = (byte[]) result;
        new StringBuilder("Request.onFailure(), url:").append(this.url).append(", error:").append(throwable);
        super.onFailure(throwable, content);
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("error_code", -90L);
            jsonObject.put("response_code", this.responseCodes.toString());
            jsonObject.put("error_msg", HttpProviderWrapper.appendErrorDetail(RenrenApplication.getContext().getResources().getString(2131755142), throwable));
            INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
            if ((netRequest != null) && (netRequest.getResponse() != null))
                netRequest.getResponse().onResponse(netRequest, jsonObject);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onResponseStatus(int statusCode, long contentLength) {
        // Appended before the listener is consulted, so response_code records every status even
        // when there is no listener or it throws.
        this.responseCodes.append(statusCode);
        try {
            if (this.downloadProgressResponse != null) {
                // The listener sees the content length twice: once through shouldResume to decide
                // the exceeded flag, and once as the resume offset.
                this.exceeded = this.downloadProgressResponse.shouldResume(contentLength);
                this.downloadProgressResponse.onResumeOffset(contentLength);
                // Returning false here skips super.onResponseStatus; an exception from the
                // listener is printed and falls through to super's answer.
                if (this.exceeded)
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onResponseStatus(statusCode, contentLength);
    }

    @Override
    public final void onCancel() {
        new StringBuilder("Request.onCancel(), url:").append(this.url);
        super.onCancel();
        try {
            // A cancel is reported to the request only when onResponseStatus set exceeded; that
            // payload holds just exceed=true, with no img or response_code.
            if (this.exceeded) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.put("exceed", this.exceeded);
                INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
                if ((netRequest != null) && (netRequest.getResponse() != null))
                    netRequest.getResponse().onResponse(netRequest, jsonObject);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProgress(int current, int total) {
        super.onProgress(current, total);
        try {
            // Only total reaches the listener, through onProgressChanged.
            if (this.downloadProgressResponse != null)
                this.downloadProgressResponse.onProgressChanged(total);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        byte[] content = (byte[]) result;
        new StringBuilder("Request.onSuccess(), url:").append(this.url);
        try {
            JsonObject jsonObject = new JsonObject();
            // Success payload: the raw bytes under img, the exceeded flag and the joined status
            // codes, so the receiver can tell a download the listener flagged from one it did not.
            jsonObject.put("img", content);
            jsonObject.put("exceed", this.exceeded);
            jsonObject.put("response_code", this.responseCodes.toString());
            INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
            if ((netRequest != null) && (netRequest.getResponse() != null))
                netRequest.getResponse().onResponse(netRequest, jsonObject);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
