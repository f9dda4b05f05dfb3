/*
 * Handles the hot-rank response. On success it stores the message text on the activity for the
 * ranking banner. Only when rank is nonzero does it post $70$1 to schedule showing and hiding that
 * banner.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveRecorderActivity$70 implements INetResponse {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$70(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (LiveMethods.noError(iNetRequest, jsonObject)) {
                jsonObject.getNum("playerId");
                int rank = (int) jsonObject.getNum("rank");
                jsonObject.getNum("deviationHotValue");
                // The message is stored even when rank is 0, and the banner's fade-in listener
                // reads it when the animation ends, so it shows the newest stored text.
                this.activity.message = jsonObject.getString("message");
                if (rank != 0) {
                    this.activity.runOnUiThread(new LiveRecorderActivity$70$1(this));
                }
            }
        }
    }
}
