package com.meltavex.mini.android.live.recorder.rtc;

/**
 * Settings of the RTC engine thread.
 */
public class RtcConstants {
    /** Application id handed to the RTC engine (set for the deployment). */
    public static final String APP_ID = "YOUR_AGORA_APP_ID";

    /** Video profiles offered, from low to high: 120p, 240p, 360p, 480p, 720p. */
    public static final int[] VIDEO_PROFILES = {0, 20, 30, 40, 50};

    /** Client roles. */
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    /** Channel profile of a live broadcast. */
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
}
