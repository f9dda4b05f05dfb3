package com.meltavex.newnet;

import com.meltavex.newnet.http.BaseHttpResponseHandler;

/**
 * The response handler a request wrapper carries: it knows its request and gives every callback
 * a default, so a subclass overrides only those it needs.
 *
 * @param <T> the type the body is parsed into
 */
public abstract class HttpResponseHandler<T> extends BaseHttpResponseHandler<T> {

    public final void setRequestWrapper(HttpRequestWrapper requestWrapper) {
        this.request = requestWrapper;
    }

    public final HttpRequestWrapper getRequestWrapper() {
        return this.request;
    }

    /**
     * Asked with the status and length before the body is read; false stops the response and
     * reports a cancel instead.
     */
    public boolean onResponseStatus(int statusCode, long contentLength) {
        return true;
    }

    @Override
    public boolean shouldHandle(int statusCode, long contentLength) {
        return onResponseStatus(statusCode, contentLength);
    }

    /**
     * 请求成功的回调
     */
    public void onSuccess(T result) {
    }

    @Override
    public void onResult(T body) {
        onSuccess(body);
    }

    /**
     * Download progress in percent and bytes so far; the default lets the download go on.
     */
    public boolean onDownloadProgress(int progress, long size) {
        return true;
    }

    @Override
    public void onProgress(int percent, int total) {
        onDownloadProgress(percent, total);
    }

    @Deprecated
    @Override
    public void onPrepare() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }
}
