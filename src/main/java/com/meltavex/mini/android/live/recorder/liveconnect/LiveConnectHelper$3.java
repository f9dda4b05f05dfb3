/*
 * Handles the reply to a close request. The helper's passiveCloseEnabled flag picks the path. When
 * the flag is false, a checked reply with a true flag posts the close runnable to the UI thread; a
 * false flag shows the close-failed toast, and a network error shows the network toast. When the
 * flag is true, the reply is only logged.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveConnectHelper$3 implements INetResponse {

    final LiveConnectHelper helper;

    LiveConnectHelper$3(LiveConnectHelper helper) {
        this.helper = helper;
    }

    @Override
    public void response(final INetRequest iNetRequest, final JsonValue jsonValue) {

        // The flag is read when the reply arrives, so its value at that moment decides the path,
        // not its value when the request was sent.
        if (!helper.passiveCloseEnabled) {
            // 主动断开连线
            final JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject, false)) {
                final boolean success = jsonObject.getBool("flag");
                new StringBuilder("关闭连线 = ").append(jsonObject.toString());
                LogMonitor.INSTANCE.log("proactive_close_connect_service_return:" + success);

                if (success) {
                    helper.activity.runOnUiThread(new LiveConnectHelper$3$1(this));
                } else {
                    Methods.showToast(helper.activity.getString(R.string.close_connect_failed), false);
                }
            } else if (Methods.isNetworkError(jsonObject)) {
                Methods.showToast(helper.activity.getString(R.string.network_exception), false);
            }
        } else {
            // On this path the reply is neither cast nor checked.
            LogMonitor.INSTANCE.log("passiveclose_connect");
        }
    }
}
