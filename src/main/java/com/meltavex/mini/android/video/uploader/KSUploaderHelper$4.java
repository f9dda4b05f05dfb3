/*
 * Follows an upload of a whole file in a single put request. Start, progress and finish set
 * statuses 1, 2 and 7 and report through notifyProgress, and finish forces progress to 100. A
 * success posts message 1, so the handler calls the listener's onSuccess with the object key. A
 * failure sets status 8 and posts message 5 with error text built from the throwable and the
 * response string.
 */
package com.meltavex.mini.android.video.uploader;

import android.os.Bundle;
import android.os.Message;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.services.handler.PutObjectResponseHandler;

import org.apache.http.Header;

class KSUploaderHelper$4 extends PutObjectResponseHandler {

    private KSUploaderHelper owner;
    private KSUploaderHelper$UploadFile uploadFile;

    KSUploaderHelper$4(KSUploaderHelper uploaderHelper, KSUploaderHelper$UploadFile uploadFile2) {
        owner = uploaderHelper;
        uploadFile = uploadFile2;
    }

    @Override
    public void onTaskCancel() {
    }

    @Override
    public void onTaskFailure(final int n, final Ks3Error ks3Error,
            final Header[] array, final String s, final Throwable t) {
        uploadFile.status = 8;
        final Message obtainMessage = owner. handler.obtainMessage();
        obtainMessage.what = 5;
        final Bundle data = new Bundle();
        // The text is the throwable's toString followed directly by the response string, with no
        // separator.
        data.putString("errorInfo", t.toString() + s);
        obtainMessage.setData(data);
        owner. handler.sendMessage(obtainMessage);
        // Clears the current thread's interrupt flag; the result is discarded.
        Thread.interrupted();
    }

    @Override
    public void onTaskFinish() {
        uploadFile.status = 7;
        uploadFile.progress = 100;
        owner.notifyProgress(uploadFile);

    }

    @Override
    public void onTaskProgress(final double n) {
        uploadFile.status = 2;
        uploadFile.progress = (int) n;
        owner.notifyProgress(uploadFile);
    }

    @Override
    public void onTaskStart() {
        uploadFile.status = 1;
        uploadFile.progress = 0;
        owner.notifyProgress(uploadFile);
    }

    @Override
    public void onTaskSuccess(final int n, final Header[] array) {
        final Message obtainMessage = owner. handler.obtainMessage();
        obtainMessage.what = 1;
        final Bundle data = new Bundle();
        data.putSerializable("uploadFile", uploadFile);
        obtainMessage.setData(data);
        owner. handler.sendMessage(obtainMessage);
    }
}
