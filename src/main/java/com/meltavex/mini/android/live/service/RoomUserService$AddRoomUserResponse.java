/*
 * Outcomes of the live add-room-user reply: success, failure with a message and error, plus
 * onRoomUserAddSkipped.
 */
package com.meltavex.mini.android.live.service;

import com.meltavex.mini.utils.json.JsonObject;

public interface RoomUserService$AddRoomUserResponse {
    void onFailure(String str);

    void onError();

    void onSuccess(JsonObject jsonObject);

    void onRoomUserAddSkipped();
}
