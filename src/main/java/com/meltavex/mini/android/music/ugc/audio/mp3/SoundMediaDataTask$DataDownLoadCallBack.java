/*
 * Callback contract for a download task; the task shown calls only onError, on each reported
 * error, and onStart, once the HTTP body opens.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

public interface SoundMediaDataTask$DataDownLoadCallBack {
    void onError(SoundMediaDataTask$DownLoadError DownLoadError);

    void onCancel();

    void onFileExist();

    void onStart();

    void onIdle();

    void onProgress();

    void onReady();

    void onFinish();
}
