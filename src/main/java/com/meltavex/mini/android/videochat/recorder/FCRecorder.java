package com.meltavex.mini.android.videochat.recorder;

import com.meltavex.filter.gpuimage.util.DyStickerConfig;

/**
 * Records a flash chat: camera preview with filters and stickers, streamed to the url given to
 * start. Events reach the FCRecorderCallback.
 */
public interface FCRecorder {
    void setSoundFilter(FCSoundFilterType type);

    void setDySticker(DyStickerConfig config);

    void setVideoFilter(FCVideoFilterType type);

    void setCallback(FCRecorderCallback callback);

    void setFaceDetectEnabled(boolean enabled);

    /**
     * While paused the stream keeps its connection but sends no camera frames.
     */
    void setPaused(boolean paused);

    boolean isRecording();

    void onDestroy();

    void onPause();

    void onResume();

    void start(String url);

    void stop();

    void switchCamera();
}
