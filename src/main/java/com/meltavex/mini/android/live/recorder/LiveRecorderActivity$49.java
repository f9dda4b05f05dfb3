/*
 * Handles the room state reply and logs it raw. If the reply has no error and room_state is
 * nonzero, it shows an ended toast, calls onAudienceUpdated, opens NewDesktopActivity and finishes
 * this activity. An error reply that Methods.isGeneralError accepts also opens NewDesktopActivity
 * and finishes, without the toast; other errors change nothing.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.Intent;

import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveRecorderActivity$49 implements INetResponse {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$49(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        Methods.logInfo("LiveRoomState", jsonValue.toString());
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(request, jsonObject)) {
            // Only a room_state of 0 leaves this activity open; any other value, such as 1, closes
            // it.
            if (jsonObject.getNum("room_state") != 0L) {
                Methods.showToast("本次直播已经结束~", true);
                this.activity.onAudienceUpdated();
                this.activity.startActivity(new Intent(this.activity, NewDesktopActivity.class));
                this.activity.finish();
            }
        } else if (Methods.isGeneralError(jsonObject)) {
            this.activity.startActivity(new Intent(this.activity, NewDesktopActivity.class));
            this.activity.finish();
        }
    }
}
