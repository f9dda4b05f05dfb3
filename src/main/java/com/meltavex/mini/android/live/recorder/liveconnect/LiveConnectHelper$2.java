/*
 * Handles a server reply. When it passes LiveMethods.noError and its flag is true, the nested
 * runnable shows the connect view on the UI thread. A false flag and a non-network error both show
 * the same fixed retry toast, while a network error shows the network string instead. Every path
 * ends in either a toast or the posted runnable.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveConnectHelper$2 implements INetResponse {

    final LiveConnectHelper helper;

    LiveConnectHelper$2(final LiveConnectHelper helper) {
        this.helper = helper;
    }

    @Override
    public void response(final INetRequest iNetRequest, final JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("告知Sdk = ").append(jsonObject.toString());
        // This check uses the two-argument LiveMethods.noError, whereas the other responses here
        // use Methods.noError with a third argument.
        if (LiveMethods.noError(iNetRequest, jsonObject)) {
            boolean success = jsonObject.getBool("flag");
            if (success) {
                helper.activity.runOnUiThread(new LiveConnectHelper$2$1(this));
            } else {
                Methods.showToast("连线请求异常，请撤销后重试!", false);
            }
        } else if (Methods.isNetworkError(jsonObject)) {
            Methods.showToast(helper.activity.getString(R.string.network_exception), false);
        } else {
            Methods.showToast("连线请求异常，请撤销后重试!", false);
        }
    }
}
