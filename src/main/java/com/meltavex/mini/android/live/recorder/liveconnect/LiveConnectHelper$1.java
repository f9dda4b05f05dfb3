/*
 * Handles the server reply to a start-connect request. When a reply passes Methods.noError, its
 * "flag" is logged and handed to a runnable posted to the activity's UI thread. Error replies with
 * code 1224 or 1225 each show their own fixed toast. Other errors show the network toast only when
 * they count as network errors.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveConnectHelper$1 implements INetResponse {
    final LiveConnectHelper helper;

    LiveConnectHelper$1(LiveConnectHelper helper) {
        this.helper = helper;
    }

    @Override
    public void response(final INetRequest iNetRequest, final JsonValue jsonValue) {
        // The cast requires the reply to be a JsonObject; any other JsonValue throws
        // ClassCastException here.
        JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("开始连线 = ").append(jsonObject.toString());
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            final boolean success = jsonObject.getBool("flag");
            LogMonitor.INSTANCE.log("start connect_service return:" + success);

            helper.activity.runOnUiThread(new LiveConnectHelper$1$1(this, success));

        } else {
            // The code is read as a long and compared with long literals.
            long errorCode = jsonObject.getNum("error_code");
            if (errorCode == 1224L) {
                Methods.showToast("您已在连线，暂不能开始新的连线", false);
            } else if (errorCode == 1225L) {
                Methods.showToast("您要连线的主播正在跟其他人连线，请稍等~", false);
            } else {
                // An error that is neither of the two codes nor a network error ends here without
                // any message.
                if (Methods.isNetworkError(jsonObject)) {
                    Methods.showToast(helper.activity.getString(R.string.network_exception), false);
                }
            }
        }
    }
}
