/*
 * Response callback for loadData. On success it works out whether more rooms remain and merges the
 * page into the fragment's lists; on error it changes no data. In both cases the view work is
 * handed to runOnUiThread as a Runnable.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveFragmentWithLabel$2 implements INetResponse {
    final LiveFragmentWithLabel fragment;

    LiveFragmentWithLabel$2(LiveFragmentWithLabel fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        LiveFragmentWithLabel liveFragmentWithLabel;
        Runnable runnable;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            // More pages remain when roomCount exceeds the rooms asked for so far. With roomCount
            // 45, pageNum 2 gives 45 > 40, which is true, and pageNum 3 gives 45 > 60, which is
            // false.
            boolean z = ((int) jsonObject.getNum("roomCount")) > this.fragment.pageNum * 20;
            this.fragment.appendRooms(jsonObject.getJsonArray("liveroomInfoList"), this.fragment.isRefreshing);
            liveFragmentWithLabel = this.fragment;
            runnable = new LiveFragmentWithLabel$2$1(this, z);
        } else {
            liveFragmentWithLabel = this.fragment;
            runnable = new LiveFragmentWithLabel$2$2(this);
        }
        liveFragmentWithLabel.runOnUiThread(runnable);
    }
}
