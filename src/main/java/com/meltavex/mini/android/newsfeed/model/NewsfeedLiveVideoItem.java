/*
 * Holds the public fields of one live video room shown in the feed, with no behavior of its own.
 */
package com.meltavex.mini.android.newsfeed.model;

public class NewsfeedLiveVideoItem {
    /**
     * This has no initializer, so it is 0, next to roomStateLive at 1.
     */
    private static int roomStateInit;
    private static int roomStateLive = 1;
    public long roomId;
    public long playerId;
    public String roomTitle;
    public long startTime;
    public long endTime;
    public int viewerCount;
    public int likeCount;
    public int shareCount;
    public int liveStatus;
    public int commentCount;
    public int playerLevel;
    public int width;
    public int height;
    public long duration;
    public int transcode;
    public int videoState;
    public int tagId;
    public int tagState;
    public String tagName;
    public int channelType;
    private String city;
}
