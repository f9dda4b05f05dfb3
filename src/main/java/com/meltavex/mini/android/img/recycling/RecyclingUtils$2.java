package com.meltavex.mini.android.img.recycling;

import android.os.Handler;

/**
 * Handler of an image downloaded into memory: decodes the bytes with the load options, and
 * records the HTTP status and the failure for the network report.
 */
class RecyclingUtils$2 extends RecyclingUtils$ImageBinaryDownloadResponse {
    private final StringBuffer statusBuffer;
    private final StringBuffer infoBuffer;
    private final ImageLoadingListener listener;
    private final Handler handler;
    private final String uri;
    private final LoadOptions loadOptions;

    RecyclingUtils$2(StringBuffer statusBuffer, StringBuffer infoBuffer, ImageLoadingListener listener,
            Handler handler, String uri, LoadOptions loadOptions) {
        this.statusBuffer = statusBuffer;
        this.infoBuffer = infoBuffer;
        this.listener = listener;
        this.handler = handler;
        this.uri = uri;
        this.loadOptions = loadOptions;
    }

    /** Hands download progress to the listener, on the handler's thread when there is one. */
    static void reportProgress(final ImageLoadingListener listener, Handler handler, final int current, final int total) {
        if (listener == null || !listener.onNeedProgress()) {
            return;
        }
        Runnable report = new Runnable() {
            @Override
            public void run() {
                listener.onLoadingProgress(current, total);
            }
        };
        if (handler != null) {
            handler.post(report);
        } else {
            report.run();
        }
    }

    @Override
    public boolean onResponseStatus(int statusCode, long contentLength) {
        statusBuffer.setLength(0);
        statusBuffer.append(statusCode);
        return super.onResponseStatus(statusCode, contentLength);
    }

    @Override
    public boolean onDownloadProgress(int progress, long size) {
        reportProgress(listener, handler, progress, 100);
        return super.onDownloadProgress(progress, size);
    }

    @Override
    public void onSuccess(Object result) {
        try {
            drawable = RecyclingUtils.decodeBytesToDrawable2(uri, (byte[]) result, loadOptions);
        } catch (Throwable t) {
            error = t;
        }
    }

    @Override
    public void onFailure(Throwable failure, Object body) {
        error = failure;
        if (failure != null) {
            infoBuffer.append(failure.toString());
        }
    }
}
