package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Reply to a follow request: its "result" (1 means the request awaits the anchor's approval) is
 * shown on the follow button on the UI thread.
 */
class BaseLiveRoomFragment$9 implements INetResponse {
    final BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$9(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (LiveMethods.noError(iNetRequest, jsonObject)) {
                this.fragment.runOnUiThread(new BaseLiveRoomFragment$9$1(this, (int) jsonObject.getNum("result")));
            }
        }
    }
}
