/*
 * Handles the reply to a hot-rank request. On success it stores the reply's message on the
 * activity. When rank is nonzero, it posts LiveRecorderActivity$59$1 to the UI thread to schedule
 * the ranking banner.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveRecorderActivity$59 implements INetResponse {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$59(LiveRecorderActivity liveRecorderActivity) {
        this.activity = liveRecorderActivity;
    }

    @Override
    public void response(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (LiveMethods.noError(iNetRequest, jsonObject)) {
                jsonObject.getNum("playerId");
                int num = (int) jsonObject.getNum("rank");
                jsonObject.getNum("deviationHotValue");
                // message is stored even when rank is 0; LiveRecorderActivity$61$1 copies the
                // current value into the ranking title when the fade-in ends.
                this.activity.message = jsonObject.getString("message");
                // A rank of 0 updates the message only and shows no banner.
                if (num != 0) {
                    this.activity.runOnUiThread(new LiveRecorderActivity$59$1(this));
                }
            }
        }
    }
}
