/*
 * Handles the gift-champion reply. On the network callback thread it parses the JSON into the
 * fragment's championInfo field, then posts GiftChampionUiUpdate, which reads that field on the UI
 * thread.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.gift.model.GiftChampionInfo;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class GiftChampionResponse implements INetResponse {
    BaseCommentFragment fragment;

    GiftChampionResponse(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The reply is cast to JsonObject without a type check.
        JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("getGiftChampion: ").append(jsonObject.toJsonString());
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            // Written before the Runnable is posted, so the UI update sees the parsed value.
            this.fragment.championInfo = GiftChampionInfo.parseFromFanInfo(jsonObject);
            this.fragment.runOnUiThread(new GiftChampionUiUpdate(this));
        }
    }
}
