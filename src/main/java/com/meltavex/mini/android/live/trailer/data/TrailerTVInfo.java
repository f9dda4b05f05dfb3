package com.meltavex.mini.android.live.trailer.data;

/**
 * One page of the trailer TV pager, filled from a banner entry of the PGC banner list.
 */
public class TrailerTVInfo {
    public String userName;
    public String userHeadUrl;
    /** Cover image url of the page. */
    public String tagTitle;
    public String title;
    public int roomId;
    public int viewCount;
    /** 0 while the room is live. */
    public int liveState;
}
