package com.meltavex.mini.android.video.recorder;

/**
 * What the recorder page asks of the recording manager: start and stop a recording, take the
 * microphone's samples (false when they are refused) and report the microphone's mute state.
 */
public interface RecorderAction {
    void onRecordStart();

    void onRecordStop();

    boolean onAudioSamples(byte[] buffer);

    void notifyMuteState(boolean isMute);
}
