/*
 * Handles the cover upload reply by setting the activity's coverState and, on success, its
 * coverUrl from img_large. It then sends message 5.
 */
package com.meltavex.mini.android.live.preview;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LivePreRoomActivity$11 implements INetResponse {
    private LivePreRoomActivity activity;

    LivePreRoomActivity$11(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            // State 0 is success, 1 is a general error (a network toast is also shown), and 2 is
            // any other failure.
            this.activity.coverState = 0;
            jsonObject.getString("img_main");
            this.activity.coverUrl = jsonObject.getString("img_large");
        } else if (Methods.isGeneralError(jsonObject)) {
            this.activity.coverState = 1;
            Methods.showToastByNetworkError();
        } else {
            this.activity.coverState = 2;
        }
        // Message 5 is sent for every outcome, so its handler must read coverState to tell them
        // apart.
        this.activity.mHandler.sendEmptyMessage(5);
    }
}
