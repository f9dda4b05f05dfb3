/*
 * Describes one live room of a star host; liveRoomId stays -1 until set.
 */
package com.meltavex.mini.android.live.model;

public class StarHostLiveRoomInfo {
    public long roomId;
    public long liveRoomId = -1;
    public String coverUrl;
    public String title;
    public long startTime;
    private long onlineCount;
    private long viewerCount;
}
