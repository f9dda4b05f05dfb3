/*
 * Parses the server reply listing the room's audience. A reply without error gives view_count and
 * one LiveRoomAudienceModel per entry of roomUserInfoResponseList. The count and the list are then
 * posted to the UI thread through LiveRecorderActivity$4$1. A reply with an error changes nothing.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

//观众列表更新
class LiveRecorderActivity$4 implements INetResponse {
    /**
     * Package-visible so LiveRecorderActivity$4$1 can reach the activity through this response
     * object.
     */
    final LiveRecorderActivity activity;

    LiveRecorderActivity$4(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(request, jsonObject)) {
            long viewCount = jsonObject.getNum("view_count");
            JsonArray roomUserInfoResponseList = jsonObject.getJsonArray("roomUserInfoResponseList");
            ArrayList arrayList = new ArrayList();
            arrayList.clear();
            // A missing array yields an empty list, which still updates the count and empties the
            // shown audience.
            if (roomUserInfoResponseList != null) {
                int size = roomUserInfoResponseList.size();
                for (int i = 0; i < size; i++) {
                    arrayList.add(LiveRoomAudienceModel.fromJson((JsonObject) roomUserInfoResponseList.get(i)));
                }
            }
            // Views are changed only in the posted runnable, which runOnUiThread runs on the main
            // thread.
            this.activity.runOnUiThread(new LiveRecorderActivity$4$1(this, viewCount, arrayList));
        }
    }
}
