/*
 * Upload listener for one file in TalkLogUploader's queue. On success it deletes the uploaded
 * file, removes its path from the queue and calls uploadNext, so the queue is processed one file
 * at a time. On failure it only logs and, when notifyUser is set, shows a toast with the error
 * text.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.FileUploader$UploadListener;

import java.io.File;

class TalkLogUploader$1 implements FileUploader$UploadListener {
    private TalkLogUploader uploader;
    private String path;
    private boolean notifyUser;

    TalkLogUploader$1(TalkLogUploader talkLogUploader, String path, boolean notifyUser) {
        this.uploader = talkLogUploader;
        this.path = path;
        this.notifyUser = notifyUser;
    }

    @Override // com.meltavex.mini.android.video.FileUploader$UploadListener
    public void onProgress(int i) {
        Methods.log("progress: " + i);
    }

    @Override // com.meltavex.mini.android.video.FileUploader$UploadListener
    public void onSuccess(String str) {
        Methods.log("onSuccess");
        Methods.deleteFileRecursively(new File(this.path));
        this.uploader.removeTask(this.path);
        this.uploader.uploadNext(this.notifyUser);
    }

    @Override // com.meltavex.mini.android.video.FileUploader$UploadListener
    public void onFailed(int i, String str) {
        // A failure does not advance the queue. The remaining paths wait for the next uploadAll
        // pass, which rebuilds the queue from the directory.
        Methods.log("onFailed : " + str);
        if (this.notifyUser) {
            Methods.showToast("日志上传失败 " + str, true);
        }
    }
}
