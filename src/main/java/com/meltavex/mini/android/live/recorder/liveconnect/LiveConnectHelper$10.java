/*
 * Handles the reply to a switch-connect request for one target item. If the reply passes
 * Methods.noError and its flag is true, the nested runnable does the switch bookkeeping on the UI
 * thread, reading both fields through this object. A false flag shows the close-failed toast.
 * Error replies show the request-exception toast only for network errors; any other error is
 * silent.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveConnectHelper$10 implements INetResponse {
    final LiveConnectHelper helper;
    /**
     * This is the switch target; the runnable reads it to build the pending connection.
     */
    final LiveConnectItem item;

    LiveConnectHelper$10(final LiveConnectHelper helper, LiveConnectItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void response(final INetRequest iNetRequest, final JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            boolean success = jsonObject.getBool("flag");
            new StringBuilder("switchConnectResponse = ").append(jsonObject.toString());
            LogMonitor.INSTANCE.log("switchConnectResponse:" + success);
            if (success) {
                helper.activity.runOnUiThread(new LiveConnectHelper$10$1(this));
            } else {
                // Unlike the success path, this toast is shown directly from the response call
                // rather than posted to the UI thread.
                Methods.showToast(helper.activity.getString(R.string.close_connect_failed), false);
            }
        } else if (Methods.isNetworkError(jsonObject)) {
            Methods.showToast(helper.activity.getString(R.string.request_exception), false);
        }
    }
}
