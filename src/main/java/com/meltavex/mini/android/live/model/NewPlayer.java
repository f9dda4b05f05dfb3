/*
 * Holds a new player's name, avatar and red-host mark, parsed from one JSON entry.
 */
package com.meltavex.mini.android.live.model;

import com.meltavex.mini.utils.json.JsonObject;

public class NewPlayer {
    public boolean isRedHost;

    public String userName;

    public String mainUrl;

    public int userId;


    public static NewPlayer fromJson(JsonObject object) {
        if (object == null) {
            return null;
        }
        NewPlayer player = new NewPlayer();
        player.userId = (int) object.getLong("redPersonId");
        player.userName = object.getString("name");
        player.mainUrl = object.getString("headUrl");
        JsonObject redAndVipInfo = object.getJsonObject("userRedAndVipInfoResponse");
        // True only when the info object exists and red_host_flag is 6, the same value
        // LiveRoomAudienceModel.isRedHost uses.
        player.isRedHost = redAndVipInfo != null && redAndVipInfo.getLong("red_host_flag") == 6;
        return player;
    }


}
