/*
 * Handles the server reply to startPlayerLine, which requestConnect sends and onConnectViewHidden
 * sends when a switch is queued. On success the reply's flag is posted to ConnectResponseRunnable
 * on the UI thread, where the call is started or rejected; on failure the error code selects a
 * toast.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ConnectResponseCallback implements INetResponse {
    final LiveConnectHelper helper;

    ConnectResponseCallback(LiveConnectHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("开始连线 = ").append(jsonObject.toString());
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            boolean flag = jsonObject.getBool("flag");
            LogMonitor.INSTANCE.log("start connect_service return:" + flag);
            this.helper.activity.runOnUiThread(new ConnectResponseRunnable(this, flag));
            return;
        }
        // Two specific error codes each get their own fixed message; any other code shows the busy
        // toast only when isGeneralError accepts it, and otherwise nothing is shown.
        long errorCode = jsonObject.getNum("error_code");
        if (errorCode == 1224) {
            Methods.showToast("您已在连线，暂不能开始新的连线", false);
        } else if (errorCode == 1225) {
            Methods.showToast("您要连线的主播正在跟其他人连线，请稍等~", false);
        } else if (Methods.isGeneralError(jsonObject)) {
            Methods.showToast(this.helper.activity.getString(R.string.live_service_busy), false);
        }
    }
}
