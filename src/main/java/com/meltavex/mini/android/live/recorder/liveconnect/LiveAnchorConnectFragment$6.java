/*
 * Reply handler for a withdraw that leads into a new connect. When the reply passes the error
 * check, its flag goes to a UI-thread Runnable. That Runnable clears the old connection and
 * requests the kept item.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveAnchorConnectFragment$6 implements INetResponse {
    final LiveAnchorConnectFragment fragment;

    /**
     * Item that is requested only after the withdraw succeeds; it is kept here so the Runnable can
     * reach it later.
     */
    final LiveConnectItem item;

    LiveAnchorConnectFragment$6(LiveAnchorConnectFragment fragment,
            LiveConnectItem liveConnectItem) {
        this.fragment = fragment;
        this.item = liveConnectItem;
    }

    @Override
    public void response(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(iNetRequest, jsonObject)) {
            boolean bool = jsonObject.getBool("flag");
            this.fragment.activity.runOnUiThread(
                    new LiveAnchorConnectFragment$6$1(this, bool));
        }
    }
}
