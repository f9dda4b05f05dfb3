package com.meltavex.mini.android.video.uploader;

/**
 * KS3 上传进度监听器
 */
public interface Ks3UploaderListener {
    /**
     * 上传进度更新
     */
    void onProgress(int progress);

    /**
     * 上传成功
     * @param key 上传对象的 objectKey
     */
    void onSuccess(String key);

    /**
     * 上传失败
     */
    void onFailed(int errorCode, String reason);
}
