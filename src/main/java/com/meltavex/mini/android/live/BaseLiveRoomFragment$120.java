/*
 * Handles the reply to a live-connection query. It builds a LiveConnectItem for whichever side of
 * the connection is not this room's player, stores it on the fragment as connectItem, and posts
 * BaseLiveRoomFragment$120$1 to the UI thread to show it. The UI task reads connectItem later, so
 * it must be set before the post.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.recorder.liveconnect.LiveConnectItem;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$120 implements INetResponse {
    final BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$120(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // A reply with error_code 10202 is dropped here without reaching the general error check.
        // Any other error code goes on to LiveMethods.noError.
        if (!jsonObject.containsKey("error_code") || ((int) jsonObject.getNum("error_code")) != 10202) {
            if (LiveMethods.noError(iNetRequest, jsonObject)) {
                // If room info is gone by the time the reply arrives, no item is built and nothing
                // is shown.
                if (this.fragment.roomInfo == null) {
                    return;
                }
                this.fragment.connectItem = new LiveConnectItem();
                // Example: if uidOne equals playerId, the peer is side Two, so roomIdTwo, uidTwo
                // and NameTwo are taken. Otherwise side One is the peer.
                if (((int) jsonObject.getNum("uidOne")) == this.fragment.roomInfo.playerId) {
                    this.fragment.connectItem.roomId = jsonObject.getNum("roomIdTwo");
                    this.fragment.connectItem.userId = jsonObject.getNum("uidTwo");
                    this.fragment.connectItem.name = jsonObject.getString("NameTwo");
                } else {
                    this.fragment.connectItem.roomId = jsonObject.getNum("roomIdOne");
                    this.fragment.connectItem.userId = jsonObject.getNum("uidOne");
                    this.fragment.connectItem.name = jsonObject.getString("NameOne");
                }
                this.fragment.runOnUiThread(new BaseLiveRoomFragment$120$1(this));
            }
        }
    }
}
