package com.meltavex.mini.android.live.trailer.data;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * Detail of one trailer banner (livevideo.getLiveTrailerDetail). roomId is 0 until the show is
 * live.
 */
public class LiveTrailerDetail {
    public String theme;
    public String headUrl;
    public String tagUrl;
    public String playerName;
    public long roomPlayerId;
    public long roomId;
    /** Start time in milliseconds, 0 when unknown. */
    public long pgcStartTime;

    public static LiveTrailerDetail fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        LiveTrailerDetail detail = new LiveTrailerDetail();
        detail.theme = json.getString("theme");
        detail.headUrl = json.getString("headUrl");
        detail.tagUrl = json.getString("tagUrl");
        detail.playerName = json.getString("playerName");
        detail.roomPlayerId = json.getNum("roomPlayerId");
        detail.roomId = json.getNum("roomId");
        detail.pgcStartTime = json.getNum("pgcStartTime");
        return detail;
    }
}
