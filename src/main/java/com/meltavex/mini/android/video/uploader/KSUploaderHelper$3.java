/*
 * Tracks a single part of a multipart upload. Progress callbacks turn the part's percentage into a
 * whole-file percentage, keep it in lastProgress and push it through notifyProgress with status 4.
 * A success posts message 2 with the factory and the file, and handler case 2 calls
 * uploadNextPart, so parts are chained one after another. A failure posts message 6 with status 10
 * and the last known percentage.
 */
package com.meltavex.mini.android.video.uploader;

import android.os.Bundle;
import android.os.Message;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.services.handler.UploadPartResponceHandler;
import com.ksyun.ks3.services.request.UploadPartRequest;

import org.apache.http.Header;

class KSUploaderHelper$3 extends UploadPartResponceHandler {

    private KSUploaderHelper owner;
    private UploadPartRequest request;
    private UploadPartRequestFactory factory;
    private KSUploaderHelper$UploadFile uploadFile;
    /**
     * Last whole-file percentage from onTaskProgress, kept so that a failure can report how far
     * the upload got; -1.0 when the file length is 0.
     */
    private double           lastProgress;
    {
        this.lastProgress = 0.0;
    }

    KSUploaderHelper$3(KSUploaderHelper uploaderHelper, UploadPartRequest request2, UploadPartRequestFactory factory2, KSUploaderHelper$UploadFile uploadFile2) {
        owner = uploaderHelper;
        request = request2;
        factory =  factory2;
        uploadFile = uploadFile2;
    }

    @Override
    public void onFailure(final int n, final Ks3Error ks3Error,
            final Header[] array, final String s, final Throwable t) {
        uploadFile.status = 10;
        // The cast truncates toward zero, so 37.9 is reported as 37.
        uploadFile.progress = (int) this.lastProgress;
        final Message obtainMessage = owner.handler.obtainMessage();
        obtainMessage.what = 6;
        final Bundle data = new Bundle();
        data.putSerializable("uploadFile", uploadFile);
        obtainMessage.setData(data);
        owner.handler.sendMessage(obtainMessage);
        // Clears the current thread's interrupt flag; its boolean result is ignored.
        Thread.interrupted();
    }

    @Override
    public void onSuccess(final int n, final Header[] array,
            final PartETag partETag) {
        final Message obtainMessage = owner.handler.obtainMessage();
        obtainMessage.what = 2;
        final Bundle data = new Bundle();
        // The factory travels with the message so the handler can ask the same factory for the
        // following part.
        data.putSerializable("requestFactory", this.factory);
        data.putSerializable("uploadFile", uploadFile);
        obtainMessage.setData(data);
        owner.handler.sendMessage(obtainMessage);
    }

    @Override
    public void onTaskProgress(final double lastProgress) {
        // Turns part percent into whole-file percent. Example: 50% of a 5242880-byte part, with
        // 5242880 from getUploadedSize, in a 20971520-byte file gives 7864320 bytes, which is
        // 37.5% and is reported as 37.
        final long uploadedBytes = (long) (lastProgress / 100.0 * this.request.contentLength)
                + this.factory.getUploadedSize();
        // File.length() returns 0 for an empty or missing file, and dividing by it would give
        // Infinity or NaN, so -1 is stored instead.
        if (this.request.getFile().length() > 0L) {
            this.lastProgress = uploadedBytes * 1.0
                    / this.request.getFile().length() * 100.0;
        } else {
            this.lastProgress = -1.0;
        }
        uploadFile.status = 4;
        uploadFile.progress = (int) this.lastProgress;
        owner.notifyProgress(uploadFile);
    }
}
