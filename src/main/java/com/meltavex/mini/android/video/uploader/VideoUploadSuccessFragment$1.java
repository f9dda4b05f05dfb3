/*
 * Runnable that asks the shared upload chain singleton to queue the edit-info upload; setupLayout
 * posts it 20 ms after sizing the preview.
 */
package com.meltavex.mini.android.video.uploader;

class VideoUploadSuccessFragment$1 implements Runnable {
    private VideoUploadSuccessFragment fragment;

    VideoUploadSuccessFragment$1(VideoUploadSuccessFragment fragment) {
    }

    @Override
    public void run() {
        ShortVideoNewUploaderChain.getInstance().enqueueEditInfoWithUpload();
    }
}
