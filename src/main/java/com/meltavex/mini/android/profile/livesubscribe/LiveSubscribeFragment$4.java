/*
 * Response callback for the cover-image upload. On success it stores the returned img_large value
 * in content.description and posts message 2 to start publishing. On a general error it shows a
 * network toast instead. Message 1000, which hides the progress dialog, is posted in every case.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveSubscribeFragment$4 implements INetResponse {
    private LiveSubscribeFragment fragment;

    LiveSubscribeFragment$4(LiveSubscribeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        JsonObject go = (JsonObject) response;
        if (Methods.noError(request, go)) {
            this.fragment.content.description = go.getString("img_large");
            this.fragment.mHandler.sendEmptyMessage(2);
        } else if (Methods.isGeneralError(go)) {
            Methods.showToastByNetworkError();
        }
        this.fragment.mHandler.sendEmptyMessage(1000);
    }
}
