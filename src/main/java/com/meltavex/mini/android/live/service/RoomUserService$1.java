/*
 * Turns the reply to the add-room-user request into one call on an AddRoomUserResponse. A reply
 * that LiveMethods.noError accepts is sorted by its boolean result, and a reply it rejects goes to
 * onError.
 */
package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class RoomUserService$1 implements INetResponse {
    /**
     * Callback supplied by addRoomUser; each branch below calls it at most once per reply.
     */
    private RoomUserService$AddRoomUserResponse addRoomUserCallback;

    RoomUserService$1(RoomUserService$AddRoomUserResponse addRoomUserCallback) {
        this.addRoomUserCallback = addRoomUserCallback;
    }

    @Override
    public final void onResponse(INetRequest netRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(netRequest, jsonObject)) {
            boolean success = jsonObject.getBool("result");
            JsonObject roomInfo = jsonObject.getJsonObject("liveRoomInfoResponse");
            // A false result gives onFailure with a fixed message. A true result reaches onSuccess
            // only when liveRoomInfoResponse is present with live_state 0; otherwise no callback
            // fires at all.
            if (!success) {
                this.addRoomUserCallback.onFailure("\u8fdb\u5165\u76f4\u64ad\u95f4\u5931\u8d25");
            } else if (roomInfo != null && ((int) roomInfo.getNum("live_state")) == 0) {
                this.addRoomUserCallback.onSuccess(jsonObject);
            }
        } else {
            // For general errors the network-error toast is shown first; onError is called in both
            // cases.
            if (Methods.isGeneralError(jsonObject)) {
                Methods.showToastByNetworkError();
            }
            this.addRoomUserCallback.onError();
        }
    }
}
