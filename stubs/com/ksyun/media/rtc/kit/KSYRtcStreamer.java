/*
 * Stand-in for the KSY co-streaming SDK (com.ksyun.media.rtc.kit; a device and a call server that
 * no registry serves): a plain stand-in. The pusher with a call on the side: no media is sent;
 * its RTC client makes and takes the calls (see RTCClient).
 */
package com.ksyun.media.rtc.kit;

import android.content.Context;

import com.ksyun.media.streamer.kit.KSYStreamer;

public class KSYRtcStreamer extends KSYStreamer {
    private final RTCClient rtcClient = new RTCClient();
    private int mainScreen = 1;

    public KSYRtcStreamer(Context context) {
        super(context);
    }

    public RTCClient getRtcClient() {
        return rtcClient;
    }

    /** Which picture fills the screen: 1 the local camera, 2 the remote one. */
    public void setRTCMainScreen(int screen) {
        mainScreen = screen;
    }

    public int getRTCMainScreen() {
        return mainScreen;
    }

    /** Where the small picture goes, as fractions of the screen, and its scaling mode. */
    public void setRTCSubScreenRect(float left, float top, float width, float height, int mode) {
    }

    public void setEnableAudioMix(boolean enable) {
    }

    public void setRTCRemoteVoiceVolume(float volume) {
    }
}
