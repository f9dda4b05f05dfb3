/*
 * Handles a gift list response by pushing each gift's visibility flag to the activity's
 * giftShowManager. The response must be a JsonObject that passes LiveMethods.noError, and its
 * "giftList" must be present and non-empty. Each entry's "id" and "visible" values then reach
 * setAnimStatus; any other response is ignored.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveRecorderActivity$16 implements INetResponse {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$16(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (LiveMethods.noError(iNetRequest, jsonObject)) {
                JsonArray giftList = jsonObject.getJsonArray("giftList");
                if (giftList != null && giftList.size() > 0) {
                    int size = giftList.size();
                    for (int i = 0; i < size; i++) {
                        // Entries are cast straight to JsonObject, so every element of the array
                        // must be an object.
                        JsonObject jsonObject2 = (JsonObject) giftList.get(i);
                        int visible = (int) jsonObject2.getNum("visible");
                        long giftId = jsonObject2.getNum("id");
                        // A null manager is checked inside the loop, so the entries are walked but
                        // skipped until the manager exists.
                        if (this.activity.giftShowManager != null) {
                            this.activity.giftShowManager.setAnimStatus(giftId, visible);
                        }
                    }
                }
            }
        }
    }
}
