/*
 * Stand-in for the Agora real-time video SDK in its 2.x API (io.agora.rtc; a device and a call
 * server, which no registry serves in this API): a plain stand-in. The engine's callbacks, each doing nothing unless
 * overridden.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /** The statistics of a call. */
    public static class RtcStats {
        public int totalDuration;
        public int txBytes;
        public int rxBytes;
        public int txKBitRate;
        public int rxKBitRate;
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }
}
