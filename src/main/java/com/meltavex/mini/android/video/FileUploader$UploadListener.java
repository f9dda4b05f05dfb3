package com.meltavex.mini.android.video;

/**
 * 上传文件的回调接口
 */

public interface FileUploader$UploadListener {
    /**
     * 进度
     * 
     * @param progress
     */
    void onProgress(int progress);

    /**
     * 成功回调
     * 
     * @param path
     */
    void onSuccess(String path);

    /**
     * 失败回调
     * 
     * @param reason
     * @param msg
     */
    void onFailed(int reason, String msg);
}
