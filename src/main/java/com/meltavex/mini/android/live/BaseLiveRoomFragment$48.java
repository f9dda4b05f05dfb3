/*
 * Receives the reply to a room report and passes it, with its request, to a runnable on the UI
 * thread that picks the toast.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$48 implements INetResponse {

    final BaseLiveRoomFragment liveRoomFragment;

    BaseLiveRoomFragment$48(BaseLiveRoomFragment fragment) {
        liveRoomFragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // A null reply passes through this cast as null, and the runnable then skips it.
        JsonObject json = (JsonObject) jsonValue;
        liveRoomFragment.runOnUiThread(new BaseLiveRoomFragment$48$1(this, json, iNetRequest));
    }

}
