/*
 * Handles the final step of a multipart upload, the merge of its parts, and sets progress to 100
 * whatever the outcome. On success the status becomes 6 and two messages go to owner.handler in
 * this order: message 0, which the handler forwards as onProgress(100), then message 7, which
 * calls onSuccess with the object key. A failure sets status 12 and posts message 6.
 */
package com.meltavex.mini.android.video.uploader;

import android.os.Bundle;
import android.os.Message;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.services.handler.CompleteMultipartUploadResponseHandler;

import org.apache.http.Header;

class KSUploaderHelper$6 extends CompleteMultipartUploadResponseHandler {

    private KSUploaderHelper owner;
    private KSUploaderHelper$UploadFile uploadFile;

    KSUploaderHelper$6(KSUploaderHelper uploaderHelper, KSUploaderHelper$UploadFile uploadFile2) {
        owner = uploaderHelper;
        uploadFile = uploadFile2;
    }

    @Override
    public void onFailure(final int n, final Ks3Error ks3Error,
            final Header[] array, final String s, final Throwable t) {
        uploadFile.status = 12;
        uploadFile.progress = 100;
        final Message obtainMessage = owner.handler.obtainMessage();
        obtainMessage.what = 6;
        final Bundle data = new Bundle();
        data.putSerializable("uploadFile", uploadFile);
        obtainMessage.setData(data);
        owner.handler.sendMessage(obtainMessage);
    }

    @Override
    public void onSuccess(final int n, final Header[] array,
            final CompleteMultipartUploadResult completeMultipartUploadResult) {
        uploadFile.status = 6;
        uploadFile.progress = 100;
        // obtainMessage(0) sets what to 0. Because this message is sent before message 7 on the
        // same handler, the listener sees 100 percent before it sees success.
        final Message progressMessage = owner.handler.obtainMessage(0);
        final Bundle progressData = new Bundle();
        progressData.putSerializable("uploadFile", uploadFile);
        progressMessage.setData(progressData);
        owner.handler.sendMessage(progressMessage);
        final Message obtainMessage = owner.handler.obtainMessage();
        obtainMessage.what = 7;
        final Bundle data = new Bundle();
        data.putSerializable("uploadFile", uploadFile);
        obtainMessage.setData(data);
        owner.handler.sendMessage(obtainMessage);
    }
}
