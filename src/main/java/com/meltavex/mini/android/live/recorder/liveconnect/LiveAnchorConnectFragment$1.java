/*
 * Handles the reply to the friend-anchor list request. On a clean reply the JSON is parsed into a
 * list of room players, and a Runnable on the activity's UI thread passes that list to the friend
 * list dialog. On a server error a toast is shown instead.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class LiveAnchorConnectFragment$1 implements INetResponse {
    final LiveAnchorConnectFragment fragment;

    LiveAnchorConnectFragment$1(LiveAnchorConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void response(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("getFriendAnchorListResponse = ").append(jsonObject.toJsonString());
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            List list = LiveRecorderConnectUtil.parseRoomPlayerList(jsonObject);
            this.fragment.activity.runOnUiThread(new LiveAnchorConnectFragment$1$1(this, list));
        } else if (Methods.isServerError(jsonObject)) {
            Methods.showToast(this.fragment.activity.getString(R.string.recorder_room_serve_error), false);
        }
    }
}
