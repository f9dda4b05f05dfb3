/*
 * Parses a manager message JSON into roomId, which becomes -1 when the key is absent; a null
 * object leaves it at 0.
 */
package com.meltavex.mini.android.live.manager;

import com.meltavex.mini.utils.json.JsonObject;

public class ManagerMessageModel {
    private long playerHelper;
    private long helperId;
    private String message;
    public long roomId = 0;

    public final void fromJson(JsonObject json) {
        if (json == null)
            return;
        json.optLong("player_helper", -1L);
        this.roomId = json.optLong("roomId", -1L);
        json.optLong("helperId", -1L);
        json.getString("message");
    }
}
