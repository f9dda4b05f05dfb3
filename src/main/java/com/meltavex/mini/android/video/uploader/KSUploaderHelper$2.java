/*
 * Reacts to the result of starting a multipart upload. On failure it marks the file with status 9
 * and posts message 6 to owner.handler, whose case 6 turns that status into an error text for the
 * listener. On success it resets progress to 0, reports it through notifyProgress, and then passes
 * the initiate result to startUploadParts so that the parts begin to go out.
 */
package com.meltavex.mini.android.video.uploader;

import android.os.Bundle;
import android.os.Message;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.services.handler.InitiateMultipartUploadResponceHandler;

import org.apache.http.Header;

class KSUploaderHelper$2 extends InitiateMultipartUploadResponceHandler {

    private KSUploaderHelper owner;
    private KSUploaderHelper$UploadFile uploadFile;

    KSUploaderHelper$2(KSUploaderHelper uploaderHelper, KSUploaderHelper$UploadFile uploadFile2) {
        owner = uploaderHelper;
        uploadFile = uploadFile2;
    }

    @Override
    public void onFailure(final int n, final Ks3Error ks3Error,
            final Header[] array, final String s, final Throwable t) {
        uploadFile.status = 9;
        final Message obtainMessage = owner.handler.obtainMessage();
        obtainMessage.what = 6;
        final Bundle data = new Bundle();
        // The handler reads the file back under this same "uploadFile" key, so the key must match
        // in both places.
        data.putSerializable("uploadFile", uploadFile);
        obtainMessage.setData(data);
        owner.handler.sendMessage(obtainMessage);
    }

    @Override
    public void onSuccess(final int n, final Header[] array,
            final InitiateMultipartUploadResult initiateMultipartUploadResult) {
        uploadFile.status = 3;
        uploadFile.progress = 0;
        owner.notifyProgress(uploadFile);
        owner.startUploadParts(initiateMultipartUploadResult, uploadFile);
    }
}
