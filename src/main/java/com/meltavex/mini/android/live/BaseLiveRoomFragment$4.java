/*
 * Network callback that applies per-gift animation visibility from a gift list response. For each
 * entry of giftList it reads the id and visible numbers and passes them to
 * giftShowManager.setAnimStatus.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$4 implements INetResponse
{
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$4(BaseLiveRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        JsonObject response;
        // Values that are not JSON objects, and responses that LiveMethods.noError rejects, are
        // ignored without any effect.
        if ((value instanceof JsonObject)) {
            response = (JsonObject) value;
            if (LiveMethods.noError(request, response)) {
                JsonArray giftList = response.getJsonArray("giftList");
                if ((giftList != null) && (giftList.size() > 0)) {
                    int count = giftList.size();
                    for (int i = 0; i < count; i++) {
                        // Each entry is cast to JsonObject without a type check.
                        JsonObject gift = (JsonObject) giftList.get(i);
                        // The visible number is narrowed to int before it is passed on.
                        int visible = (int) gift.getNum("visible");
                        long giftId = gift.getNum("id");
                        // Checked for each entry; without a manager the loop still runs but
                        // changes nothing.
                        if (this.fragment.giftShowManager != null) {
                            this.fragment.giftShowManager.setAnimStatus(giftId, visible);
                        }
                    }
                }
            }
        }
    }
}
