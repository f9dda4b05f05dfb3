/*
 * Handles the room-creation reply. On success it stores live_room_id on the activity, then posts
 * onLiveRoomCreated with the room key to the UI thread.
 */
package com.meltavex.mini.android.live.preview;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LivePreRoomActivity$14 implements INetResponse {
    final LivePreRoomActivity activity;
    final String roomKey;

    LivePreRoomActivity$14(LivePreRoomActivity activity, String roomKey) {
        this.activity = activity;
        this.roomKey = roomKey;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // A reply that is not a JSON object, or one that carries an error, does nothing here.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                // roomId is written before the runnable is posted, so onLiveRoomCreated can
                // already read it.
                this.activity.roomId = jsonObject.getNum("live_room_id");
                this.activity.runOnUiThread(new LivePreRoomActivity$14$1(this));
            }
        }
    }
}
