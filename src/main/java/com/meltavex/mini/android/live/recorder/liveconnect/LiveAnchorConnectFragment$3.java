/*
 * Handles the reply to a withdraw request. It reads the reply's flag and posts it to a Runnable on
 * the activity's UI thread, which then clears the current connection or shows a retry toast.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveAnchorConnectFragment$3 implements INetResponse {
    final LiveAnchorConnectFragment fragment;

    LiveAnchorConnectFragment$3(LiveAnchorConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void response(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // A reply that fails this check is dropped with no toast and no change to the current
        // connection.
        if (LiveMethods.noError(iNetRequest, jsonObject)) {
            boolean bool = jsonObject.getBool("flag");
            this.fragment.activity.runOnUiThread(new LiveAnchorConnectFragment$3$1(this, bool));
        }
    }
}
