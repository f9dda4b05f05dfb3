package com.meltavex.mini.android.live;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * Banner entry read from a JSON object.
 */
public class LiveBannerData {
    private int id;
    private int tagId;
    private int liveRoomId;
    private int bannerType;
    private int roomPlayerId;
    private String bannerUrl;
    private String url;

    /**
     * Returns null for a null object; otherwise it always returns a new instance.
     */
    private static LiveBannerData fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        LiveBannerData info = new LiveBannerData();
        json.getNum("id");
        json.getString("url");
        json.getString("bannerUrl");
        json.getNum("tagId");
        json.getNum("liveRoomId");
        json.getNum("bannerType");
        json.getNum("roomPlayerId");

        return info;
    }
}
