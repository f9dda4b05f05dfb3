/*
 * Callback for the background download: on success it moves the temp file into the APNG cache
 * under the model's gifUrl, so a later loadApngAnim finds it cached. Failures go to the base
 * handler because onFailure is not overridden.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.newnet.FileHttpResponseHandler;

import java.io.File;

class ProfileHonorWallDialog$5$1 extends FileHttpResponseHandler {
    private ProfileHonorWallDialog$5 task;
    private String filePath;

    ProfileHonorWallDialog$5$1(ProfileHonorWallDialog$5 task, String filePath) {
        super();
        this.task = task;
        this.filePath = filePath;
    }

    private void handleSuccess() {
        ApngDownloadUtil.moveToCache(new File(this.filePath), this.task.model.gifUrl);
    }

    @Override
    public final void onSuccess(Object content) {
        ApngDownloadUtil.moveToCache(new File(this.filePath), this.task.model.gifUrl);
    }
}
