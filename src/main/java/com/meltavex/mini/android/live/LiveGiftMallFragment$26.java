/*
 * Network callback for a gift send to one LiveGift. It reads result and resultMsg, then passes
 * them with the whole response to LiveGiftMallFragment$26$1 through runOnUiThread, so the fragment
 * is updated only on the UI thread.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveGiftMallFragment$26 extends INetResponseWrapper {
    final LiveGiftMallFragment fragment;
    final LiveGift gift;

    LiveGiftMallFragment$26(LiveGiftMallFragment fragment, LiveGift gift) {
        this.fragment = fragment;
        this.gift = gift;
    }

    @Override
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        // The numeric result is cast to int, so a value of 1.0 becomes code 1.
        int i = (int) jsonObject.getNum("result");
        String string = jsonObject.getString("resultMsg");
        this.fragment.activity.runOnUiThread(new LiveGiftMallFragment$26$1(this, i, jsonObject, string));
    }
}
