/*
 * Outcomes of the replay add-room-user reply: success with the reply, failure with a message, or
 * error.
 */
package com.meltavex.mini.android.live.service;

import com.meltavex.mini.utils.json.JsonObject;

public interface RoomUserService$AddReplayRoomUserResponse {
    void onFailure(String str);

    void onError();

    void onSuccess(JsonObject jsonObject);
}
