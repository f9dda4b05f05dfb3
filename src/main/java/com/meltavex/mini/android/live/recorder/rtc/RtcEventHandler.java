package com.meltavex.mini.android.live.recorder.rtc;

/**
 * Channel events that an RtcThread hands on to its listeners.
 */
public interface RtcEventHandler {
    void onJoinChannelSuccess(int uid);

    void onFirstRemoteVideoDecoded(int uid);

    void onUserOffline(int uid, int reason);
}
