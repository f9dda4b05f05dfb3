/*
 * Handles a reply that may carry content text. When the room is still set and noError passes with
 * false, non-empty content is shown later as a notice barrage through giftShowManager.
 */
package com.meltavex.mini.android.live;

import android.text.TextUtils;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$83 implements INetResponse {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$83(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (this.fragment.roomInfo == null) {
            return;
        }
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (LiveMethods.noError(iNetRequest, jsonObject, false)) {
            String content = jsonObject.getString("content");
            // Null or empty content schedules nothing.
            if (!TextUtils.isEmpty(content)) {
                // Posted to the UI thread 3000 ms on, so the content appears about 3 s after the
                // reply without blocking the delivering thread.
                this.fragment.mHandler.postDelayed(() -> {
                    this.fragment.giftShowManager.addNoticeBarrage(content);
                    // isHostInfoShown becomes true only once the barrage is added, and roomInfo is
                    // not checked again when the delayed task runs.
                    this.fragment.isHostInfoShown = true;
                }, 3000);
            }
        }
    }
}
