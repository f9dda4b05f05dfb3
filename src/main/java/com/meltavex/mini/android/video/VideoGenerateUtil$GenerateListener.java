/*
 * Reports how a generation run ended. Success also carries the autoUpload flag that was passed to
 * startGenerate.
 */
package com.meltavex.mini.android.video;

public interface VideoGenerateUtil$GenerateListener {
    void onGenerateFailed(VideoUploadItem videoUploadItem);

    void onGenerateSuccess(VideoUploadItem videoUploadItem, boolean z);
}
