/*
 * Click listener for the upload-error dialog's confirm button; it queues the edit-info upload
 * again on the shared upload chain singleton.
 */
package com.meltavex.mini.android.video.uploader;

import android.view.View;

class VideoUploadSuccessFragment$4$2 implements View.OnClickListener {
    private VideoUploadSuccessFragment$4 parent;

    VideoUploadSuccessFragment$4$2(VideoUploadSuccessFragment$4 parent) {
    }

    @Override
    public void onClick(View v) {
        ShortVideoNewUploaderChain.getInstance().enqueueEditInfoWithUpload();
    }
}
