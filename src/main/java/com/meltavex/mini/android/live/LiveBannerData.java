/*
 * Holds the fields of one live banner as read from a JSON object by fromJson.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.utils.json.JsonObject;

public class LiveBannerData {
    private int id;
    private int tagId;
    private int liveRoomId;
    private int bannerType;
    private int roomPlayerId;
    private String bannerUrl;
    private String url;

    private static LiveBannerData fromJson(JsonObject json) {
        // A null object gives a null banner rather than an empty one.
        if (json == null) {
            return null;
        }
        LiveBannerData info = new LiveBannerData();
        // Each numeric field is converted with Number.intValue, so a fractional value is truncated
        // and a value beyond int range is narrowed.
        info.id = ((Number) json.getNum("id")).intValue();
        info.url = json.getString("url");
        info.bannerUrl = json.getString("bannerUrl");
        info.tagId = ((Number) json.getNum("tagId")).intValue();
        info.liveRoomId = ((Number) json.getNum("liveRoomId")).intValue();
        info.bannerType = ((Number) json.getNum("bannerType")).intValue();
        info.roomPlayerId = ((Number) json.getNum("roomPlayerId")).intValue();

        return info;
    }
}
