/*
 * Handles the reply to each billing heartbeat request. When LiveMethods.noError accepts the
 * response, it copies the remaining time, used time, status and giftNewestRecordId value into a
 * PrivateChatUserState. It then posts that state to the heartbeat's Handler, so the result arrives
 * on the thread that owns that Handler's looper.
 */
package com.meltavex.mini.android.privatechat;

import android.os.Message;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PrivateChatRoomLiveHeart$1 implements INetResponse {
    private PrivateChatRoomLiveHeart liveHeart;

    PrivateChatRoomLiveHeart$1(PrivateChatRoomLiveHeart livehear) {
        liveHeart = livehear;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // The cast assumes the response is a JSON object, and any other JsonValue subtype throws
        // ClassCastException.
        JsonObject res = (JsonObject) response;
        if (LiveMethods.noError(request, res)) {
            PrivateChatUserState userState = new PrivateChatUserState();
            userState.remainTime = res.getNum("remainTime");
            userState.useTime = res.getNum("useTime");
            userState.status = (int) res.getNum("status");
            userState.sessionTime = res.getNum("giftNewestRecordId");
            // Only obj is set and what stays 0, so the receiving Handler can tell this message
            // apart only by the object's type.
            Message message = Message.obtain();
            message.obj = userState;
            liveHeart.mHandler.sendMessage(message);
        }

    }
}
