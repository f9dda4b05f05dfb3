/*
 * Turns the reply to the replay add-room-user request into one AddReplayRoomUserResponse call. An
 * accepted reply's boolean result picks onSuccess with the whole reply or onFailure with a fixed
 * message. A rejected reply calls onError, after a network-error toast when the error is a general
 * one.
 */
package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class RoomUserService$2 implements INetResponse {
    private RoomUserService$AddReplayRoomUserResponse addReplayRoomUserCallback;

    RoomUserService$2(RoomUserService$AddReplayRoomUserResponse addReplayRoomUserCallback) {
        this.addReplayRoomUserCallback = addReplayRoomUserCallback;
    }

    @Override
    public final void onResponse(INetRequest netRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(netRequest, jsonObject)) {
            // No room state is checked here, unlike the live variant, so a true result alone is
            // enough for success.
            if (jsonObject.getBool("result")) {
                this.addReplayRoomUserCallback.onSuccess(jsonObject);
            } else {
                this.addReplayRoomUserCallback.onFailure("\u8fdb\u5165\u5f55\u64ad\u95f4\u5931\u8d25");
            }
        } else {
            if (Methods.isGeneralError(jsonObject)) {
                Methods.showToastByNetworkError();
            }
            this.addReplayRoomUserCallback.onError();
        }
    }
}
