/*
 * Receives one of five integer playback states from a float player.
 */
package com.meltavex.mini.android.profile.oct;

public interface OnFloatPlayerCallback {
    int STATE_RENDERING_START = 0;
    int STATE_COMPLETED = 1;
    int STATE_BUFFERING_START = 2;
    int STATE_BUFFERING_END = 3;
    int STATE_ERROR = 4;

    void onStateChanged(int state);
}
