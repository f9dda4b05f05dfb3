/*
 * Serializable record of one followed live user, built from a JSON object and carried in a Bundle
 * to fill a slot.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class LiveFollowModel implements Serializable {
    public long roomId;
    public int userId;
    public String headUrl;
    public String userName;

    /**
     * Returns null for null input; userId is narrowed with an int cast.
     */
    public static LiveFollowModel fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LiveFollowModel liveFollowModel = new LiveFollowModel();
        liveFollowModel.roomId = jsonObject.getNum("liveRoomId");
        liveFollowModel.userId = (int) jsonObject.getNum("playerId");
        liveFollowModel.userName = jsonObject.getString("name");
        liveFollowModel.headUrl = jsonObject.getString("headUrl");
        return liveFollowModel;
    }
}
