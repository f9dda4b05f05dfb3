/*
 * Download callback for a barcode GIF. It reports progress to the network layer and handles the
 * final reply: it dismisses the progress bar, stops on errors and on an "exceed" reply, then
 * caches and decodes the image bytes. downloadedBytes grows through BaseBarCodeFragment$4$3 posts
 * on the fragment's handler, and contentLength holds whatever onResumeOffset last reported.
 */
package com.meltavex.mini.android.barcode;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetDownloadProgressResponse;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseBarCodeFragment$4 implements INetDownloadProgressResponse {
    final BaseBarCodeFragment fragment;
    long downloadedBytes;
    private long contentLength;

    BaseBarCodeFragment$4(final BaseBarCodeFragment fragment) {
        this.fragment = fragment;
        this.downloadedBytes = 0L;
        this.contentLength = 0L;
    }

    @Override
    public final void onDownloadStart() {
    }

    @Override
    public final void onDownloadFinish() {
    }

    @Override
    public final void onResponse(final INetRequest inetRequest, final JsonValue jsonValue) {
        RenrenApplication.getApplicationHandler().post((Runnable) new BaseBarCodeFragment$4$1(this));
        if (jsonValue instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject) jsonValue;
            // The reply stops here on error. Only a general error shows the network-error toast;
            // other errors end silently, with the progress bar already dismissed.
            if (!Methods.noError(inetRequest, jsonObject)) {
                if (Methods.isGeneralError(jsonObject)) {
                    Methods.showToastByNetworkError();
                }
                return;
            }
            if (jsonObject.containsKey("exceed")) {
                RenrenApplication.getApplicationHandler().post((Runnable) new BaseBarCodeFragment$4$2(this));
                return;
            }
            final byte[] bytes = jsonObject.getBytes("img");
            // Only a complete download is cached and shown
            if (bytes != null && bytes.length == this.contentLength) {
                // The bytes are written to the file cache before decoding, so a later
                // loadGifFromCache for the same gifUrl reads them from disk. For example, 48,000
                // bytes pass only after onResumeOffset(48000).
                BaseBarCodeFragment.saveBytesToCache(bytes, this.fragment.gifUrl);
                this.fragment.onGifDataLoaded(bytes);
            } else {
                final StringBuilder sb = new StringBuilder("imgData:");
                sb.append(bytes);
                sb.append(", dowenloadContentLength:");
                sb.append(this.contentLength);
                if (bytes != null) {
                    final StringBuilder sb2 = new StringBuilder("imgData length:");
                    sb2.append(bytes.length);
                }
            }
        }
    }

    @Override
    public final long getDownloadedSize() {
        return this.downloadedBytes;
    }

    @Override
    public final long getTotalSize() {
        return this.contentLength;
    }

    @Override
    public final boolean shouldResume(final long n) {
        if (Methods.isSdkAtLeast(14)) {
            return n > 5242880L;
        }
        return n > 3145728L;
    }

    @Override
    public final void onResumeOffset(final long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    public final void onProgressChanged(final int n) {
        this.fragment.mHandler.post((Runnable) new BaseBarCodeFragment$4$3(this, n));
    }
}
