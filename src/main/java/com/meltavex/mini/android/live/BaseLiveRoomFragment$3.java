/*
 * Handles the response to a request for the room's viewer count and audience list. When roomInfo
 * is set and LiveMethods.noError accepts the response, it stores view_count on the fragment and on
 * roomInfo. It then turns each entry of roomUserInfoResponseList into a LiveRoomAudienceModel and
 * hands the list to a Runnable that updates the views on the UI thread.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class BaseLiveRoomFragment$3 implements INetResponse {
    final BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$3(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // A null roomInfo drops the response completely, including the viewer count.
        if (this.fragment.roomInfo != null) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (LiveMethods.noError(iNetRequest, jsonObject)) {
                this.fragment.viewCount = jsonObject.getLong("view_count");
                this.fragment.roomInfo.totalViewerCount = this.fragment.viewCount;
                JsonArray userArray = jsonObject.getJsonArray("roomUserInfoResponseList");
                ArrayList arrayList = new ArrayList();
                arrayList.clear();
                // A missing user array leaves the list empty, so the UI step still clears the
                // shown audience.
                if (userArray != null) {
                    int size = userArray.size();
                    for (int i = 0; i < size; i++) {
                        arrayList.add(LiveRoomAudienceModel.fromJson((JsonObject) userArray.get(i)));
                    }
                }
                new StringBuilder().append(this.fragment.audienceList.size());
                // View and adapter changes are posted through runOnUiThread, since Android views
                // may only be changed from the UI thread.
                this.fragment.runOnUiThread(new BaseLiveRoomFragment$3$1(this, arrayList));
            }
        }
    }
}
