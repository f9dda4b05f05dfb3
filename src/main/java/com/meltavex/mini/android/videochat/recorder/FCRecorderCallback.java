package com.meltavex.mini.android.videochat.recorder;

/**
 * Events of an FCRecorder: 0 camera ready, 1 stream started, 2 error, 7 face detected.
 */
public interface FCRecorderCallback {
    void onRecordStateChanged(int state);
}
