package com.meltavex.mini.android.live.trailer.data;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * One trailer (a show announced by an anchor) or one room of the trailer content list.
 * fromShowJson reads an entry of livePreviewInfoList, fromRoomJson a room of the PGC list.
 */
public class LiveTrailerItem {
    public long id;
    public long playerId;
    public String playerName;
    public int playerSex;
    public String headUrl;
    public String title;
    /** Cover of the announced show. */
    public String showUrl;
    /** Cover of the room. */
    public String imgUrl;
    /** 0: today, otherwise the next day. */
    public int dayTime;
    /** Start time as minutes after midnight. */
    public int minutes;
    public String dateText;
    public String timeText;
    public long roomId;
    /** 0 while the room is live. */
    public int liveState;
    public int viewCount;
    public int fans;
    /** Relation with the player: 2 following, 3 friends, else none. */
    public int relationship;

    public static LiveTrailerItem fromShowJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        LiveTrailerItem item = new LiveTrailerItem();
        item.id = json.getNum("id");
        item.playerId = json.getNum("playerId");
        item.playerName = json.getString("playerName");
        item.playerSex = (int) json.getNum("playerSex");
        item.headUrl = json.getString("headUrl");
        item.title = json.getString("title");
        item.showUrl = json.getString("showUrl");
        item.dayTime = (int) json.getNum("dayTime");
        item.minutes = (int) json.getNum("minutes");
        item.relationship = (int) json.getNum("relationship");
        return item;
    }

    public static LiveTrailerItem fromRoomJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        LiveTrailerItem item = new LiveTrailerItem();
        item.id = json.getNum("id");
        item.roomId = json.getNum("live_room_id");
        item.playerId = json.getNum("player_id");
        item.playerName = json.getString("name");
        JsonObject urls = json.getJsonObject("userUrls");
        if (urls != null) {
            item.headUrl = urls.getString("main_url");
        }
        item.title = json.getString("title");
        item.imgUrl = json.getString("cover_img_url");
        item.dateText = json.getString("date_text");
        item.timeText = json.getString("time_text");
        item.liveState = (int) json.getNum("live_state");
        item.viewCount = (int) json.getNum("viewer_total_count");
        item.fans = (int) json.getNum("fans_count");
        item.relationship = (int) json.getNum("relationship");
        return item;
    }
}
