/*
 * Plain holder for one live room's title, ids, counts and cover image URL, filled by
 * StarItem.parseLiveInfo.
 */
package com.meltavex.mini.android.loginB.register.data;

public class StarItem$LiveInfo {
    public String title;
    public String roomName;
    public int playerId;
    public long viewerCount;
    public long likeCount;
    public String coverImageUrl;
    public long roomId;
}
