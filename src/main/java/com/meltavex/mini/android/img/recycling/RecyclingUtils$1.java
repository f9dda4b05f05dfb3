package com.meltavex.mini.android.img.recycling;

import android.os.Handler;

import com.meltavex.newnet.FileHttpResponseHandler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handler of an image download to a file: records the HTTP status and the failure for the
 * network report, passes progress on to the listener, and marks the download complete.
 */
class RecyclingUtils$1 extends FileHttpResponseHandler {
    private final StringBuffer statusBuffer;
    private final StringBuffer infoBuffer;
    private final ImageLoadingListener listener;
    private final Handler handler;
    private final AtomicBoolean downloaded;

    RecyclingUtils$1(StringBuffer statusBuffer, StringBuffer infoBuffer, ImageLoadingListener listener,
            Handler handler, AtomicBoolean downloaded) {
        this.statusBuffer = statusBuffer;
        this.infoBuffer = infoBuffer;
        this.listener = listener;
        this.handler = handler;
        this.downloaded = downloaded;
    }

    @Override
    public boolean onResponseStatus(int statusCode, long contentLength) {
        statusBuffer.setLength(0);
        statusBuffer.append(statusCode);
        return super.onResponseStatus(statusCode, contentLength);
    }

    @Override
    public boolean onDownloadProgress(final int progress, final long size) {
        RecyclingUtils$2.reportProgress(listener, handler, progress, 100);
        return super.onDownloadProgress(progress, size);
    }

    @Override
    public void onSuccess(Object result) {
        downloaded.set(result != null);
    }

    @Override
    public void onFailure(Throwable error, Object body) {
        downloaded.set(false);
        if (error != null) {
            setData(error);
            infoBuffer.append(error.toString());
        }
    }
}
