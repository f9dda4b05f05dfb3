/*
 * Handles the answer to a request that lists the parts of a multipart upload. A success posts
 * message 4 with the ListPartsResult in message.obj and the file in the Bundle. Handler case 4
 * builds a CompleteMultipartUploadRequest from that result and asks the owner to complete the
 * upload. A failure sets status 11 and posts message 6 for error reporting.
 */
package com.meltavex.mini.android.video.uploader;

import android.os.Bundle;
import android.os.Message;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.ksyun.ks3.services.handler.ListPartsResponseHandler;

import org.apache.http.Header;

class KSUploaderHelper$5 extends ListPartsResponseHandler {

    private KSUploaderHelper owner;
    private KSUploaderHelper$UploadFile uploadFile;

    KSUploaderHelper$5(KSUploaderHelper uploaderHelper, KSUploaderHelper$UploadFile uploadFile2) {
        owner = uploaderHelper;
        uploadFile = uploadFile2;
    }

    @Override
    public void onFailure(final int n, final Ks3Error ks3Error,
            final Header[] array, final String s, final Throwable t) {
        uploadFile.status = 11;
        final Message obtainMessage = owner.handler.obtainMessage();
        obtainMessage.what = 6;
        final Bundle data = new Bundle();
        data.putSerializable("uploadFile", uploadFile);
        obtainMessage.setData(data);
        owner.handler.sendMessage(obtainMessage);
    }

    @Override
    public void onSuccess(final int n, final Header[] array,
            final ListPartsResult listPartsResult) {
        final Message obtainMessage = owner.handler.obtainMessage();
        obtainMessage.what = 4;
        // The result goes in obj rather than the Bundle, and handler case 4 reads it back from
        // obj.
        obtainMessage.obj = listPartsResult;
        final Bundle data = new Bundle();
        data.putSerializable("uploadFile", uploadFile);
        obtainMessage.setData(data);
        owner.handler.sendMessage(obtainMessage);
    }
}
