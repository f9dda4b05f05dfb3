/*
 * Network callback that casts each reply to JsonObject and posts it with its request to the
 * fragment's UI thread as a BaseLiveRoomFragment$8$1, which does the validation.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$8 implements INetResponse {
    final BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$8(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.runOnUiThread(new BaseLiveRoomFragment$8$1(this, (JsonObject) jsonValue, iNetRequest));
    }
}
