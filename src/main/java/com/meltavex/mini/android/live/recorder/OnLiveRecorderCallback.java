/*
 * Reports recorder state changes as an int; the interface defines constants 0 through 6 for it.
 */
package com.meltavex.mini.android.live.recorder;

public interface OnLiveRecorderCallback {
    int RECORDER_STATE_0 = 0;
    int RECORDER_STATE_1 = 1;
    int RECORDER_STATE_2 = 2;
    int RECORDER_STATE_3 = 3;
    int RECORDER_STATE_4 = 4;
    int RECORDER_STATE_5 = 5;
    int RECORDER_STATE_6 = 6;

    void onRecorderStateChanged(int i);
}
