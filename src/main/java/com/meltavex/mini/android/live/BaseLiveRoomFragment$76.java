/*
 * Network callback that posts each reply, whatever its type, with its request to the live
 * activity's UI thread as a BaseLiveRoomFragment$76$1, which does all the checks.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class BaseLiveRoomFragment$76 implements INetResponse {
    final BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$76(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.liveActivity.runOnUiThread(new BaseLiveRoomFragment$76$1(this, jsonValue, iNetRequest));
    }
}
