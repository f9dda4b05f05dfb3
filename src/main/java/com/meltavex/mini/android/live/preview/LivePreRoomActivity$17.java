/*
 * Handles the start-live reply. It sends message 4 first, and on success posts
 * LivePreRoomActivity$17$1 with the reply fields to the UI thread. A general error shows a network
 * toast. A reply carrying error_code goes to LivePreRoomActivity.onStartLiveError.
 */
package com.meltavex.mini.android.live.preview;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LivePreRoomActivity$17 implements INetResponse {
    final LivePreRoomActivity activity;

    LivePreRoomActivity$17(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // Sent before the reply is checked, so message 4 fires on success and on every error.
        this.activity.mHandler.sendEmptyMessage(4);
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            long liveRoomId = jsonObject.getNum("live_room_id");
            String string = jsonObject.getString("activity_id");
            // player_id, live_state and gag_state are read as numbers and narrowed to int.
            int playerId = (int) jsonObject.getNum("player_id");
            String string2 = jsonObject.getString("title");
            String string3 = jsonObject.getString("cover_img_url");
            int liveState = (int) jsonObject.getNum("live_state");
            int gagState = (int) jsonObject.getNum("gag_state");
            String string4 = jsonObject.getString("jinshan_push_url");
            String string5 = jsonObject.getString("lineLiveAuthUrl");
            LivePreRoomActivity livePreRoomActivity = this.activity;
            livePreRoomActivity.runOnUiThread(new LivePreRoomActivity$17$1(this, liveRoomId, string, playerId, string3, liveState, gagState, string2, string4, string5));
        } else if (Methods.isGeneralError(jsonObject)) {
            Methods.showToastByNetworkError();
        } else if (jsonObject.containsKey("error_code")) {
            int errorCode = (int) jsonObject.getNum("error_code");
            // For codes other than 35007, the two-argument noError is also called. Every code,
            // including 35007, still reaches onStartLiveError.
            if (errorCode != 35007) {
                Methods.noError(iNetRequest, jsonObject);
            }
            LivePreRoomActivity.onStartLiveError(this.activity, errorCode);
        }
    }
}
