/*
 * Reads the user's wealth level from a network response into the fragment's room info. Nothing
 * changes when the request failed or the payload lacks the wealth object.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$12 implements INetResponse {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$12(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // Both checks must pass before the nested object is read. A successful reply without
        // "userWealthLevelMessage" leaves the old roomInfo values in place.
        if (Methods.noError(iNetRequest, jsonObject) && jsonObject.containsKey("userWealthLevelMessage")) {
            JsonObject wealthObject = jsonObject.getJsonObject("userWealthLevelMessage");
            // getNum's result is cast to int, so any fractional part is dropped.
            this.fragment.roomInfo.wealthLevel = (int) wealthObject.getNum("wealthLevel");
            this.fragment.roomInfo.wealthRank = (int) wealthObject.getNum("rank");
            this.fragment.roomInfo.wealthLevelUrl = wealthObject.getString("url");
        }
    }
}
