/*
 * Handles the POI lookup reply. It stores the POI name and location parameters on the activity,
 * moves the location state to 3 when a name exists, and passes error replies to handleCreateError.
 */
package com.meltavex.mini.android.live.preview;

import android.text.TextUtils;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LivePreRoomActivity$18 implements INetResponse {
    private LivePreRoomActivity activity;

    LivePreRoomActivity$18(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            JsonArray poiList = jsonObject.getJsonArray("poi_list");
            JsonObject info = jsonObject.getJsonObject("info");
            // Location data is applied only when both poi_list and info are present.
            if (!(poiList == null || info == null)) {
                this.activity.poiName = info.getString("poi_name");
                // State 3 is set only for a non-empty name, but buildLocationParams runs even when
                // the name is empty.
                if (!TextUtils.isEmpty(this.activity.poiName)) {
                    this.activity.setLiveState(3);
                }
                this.activity.buildLocationParams(info);
            }
            // This check is separate from the one above, so location data can be applied and
            // handleCreateError can still be called for the same reply.
            if (!LiveMethods.noError(iNetRequest, jsonObject, false)) {
                this.activity.handleCreateError(jsonObject);
            }
        }
    }
}
