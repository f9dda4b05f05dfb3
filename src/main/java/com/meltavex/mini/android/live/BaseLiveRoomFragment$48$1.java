/*
 * Runs on the UI thread to turn a report reply into a toast: one message when the reply's result
 * flag is true, and another when it is false.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class BaseLiveRoomFragment$48$1 implements Runnable {
    private BaseLiveRoomFragment$48 parent;
    private JsonObject jsonObject;
    private INetRequest iNetRequest;

    BaseLiveRoomFragment$48$1(BaseLiveRoomFragment$48 baseLiveRoomFragment$48, JsonObject json, INetRequest iNetRequest) {
        parent = baseLiveRoomFragment$48;
        jsonObject = json;
        this.iNetRequest = iNetRequest;
    }

    @Override
    public void run() {
        if (parent.liveRoomFragment.roomInfo == null) {
            return;
        }
        // A null reply or an error reply shows neither toast, and no toast is shown at all once
        // the room info is null.
        if (jsonObject != null && LiveMethods.noError(iNetRequest, jsonObject)) {
            if (jsonObject.getBool("result")) {
                Methods.showToast("举报成功！", false);
            } else {
                Methods.showToast("您已经举报过了", false);
            }
        }
    }
}
