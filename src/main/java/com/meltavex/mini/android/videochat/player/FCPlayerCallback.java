/*
 * Callback for player state changes: onPlayerEvent gets one of the EVENT_ codes, 0 to 6, plus
 * optional extra arguments.
 */
package com.meltavex.mini.android.videochat.player;

/**
 * 播放器回调
 */
public interface FCPlayerCallback {
    public static int EVENT_NONE = 0;
    public static int EVENT_PREPARED = 1;
    public static int EVENT_STARTED = 2;
    public static int EVENT_PAUSED = 3;
    public static int EVENT_STOPPED = 4;
    public static int EVENT_ERROR = 5;
    public static int EVENT_COMPLETED = 6;
    
    void onPlayerEvent(int event, Object... args);
}
