package com.meltavex.mini.android.video.play.entity;

/**
 * Author badge data built from "userRedAndVipInfoResponse" in PlayShortVideoItem.fromJson.
 */
public class PlayShortVideoItem$UserRedAndVipInfo {
    public int vip_level;
    public int starIconFlag;
    public String vipIconUrl;
    public String vipIconUrlNew;
    public String vipHeadIconUrl;
    public int redHostFlag;
}
