/*
 * Turns a network reply into a room-info broadcast. If LiveMethods.noError accepts the reply and
 * its "content" string is non-empty, the text is wrapped in a room-info LiveRoomState and
 * broadcast app-wide. Otherwise nothing is sent.
 */
package com.meltavex.mini.android.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RoomInfoResponse implements INetResponse {

    private LiveHeart heart;

    RoomInfoResponse(LiveHeart heart) {
    }

    @Override
    public void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // The cast throws ClassCastException if the reply is not a JSON object.
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(iNetRequest, jsonObject, false)) {
            String content = jsonObject.getString("content");
            if (!TextUtils.isEmpty(content)) {
                LiveRoomState state = new LiveRoomState();
                state.stateType = LiveRoomState.TYPE_ROOM_INFO;
                state.roomInfoContent = content;
                Intent intent = new Intent();
                intent.setAction("com.meltavex.mini.android.live_room_info_changed");
                Bundle bundle = new Bundle();
                // The state is passed as a Serializable extra, so receivers must read it under
                // this key after matching the action above.
                bundle.putSerializable("live_room_state", state);
                intent.putExtras(bundle);
                // The broadcast is sent through the application context, not through any activity.
                RenrenApplication.getContext().sendBroadcast(intent);
            }
        }
    }
}
