/*
 * Handles the server reply to a close-line request sent with the helper's shared closeResponse
 * callback. When passive close is off, a successful reply with flag true hands off to
 * CloseResponseRunnable on the UI thread. A flag of false shows a try-later toast, a general error
 * shows a busy toast, and any other error is dropped silently.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CloseResponseCallback implements INetResponse {
    final LiveConnectHelper helper;

    CloseResponseCallback(LiveConnectHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        String string;
        // passiveCloseEnabled starts true and is cleared by the proactive close paths before they
        // send; while it stays true the reply, such as one to onEvent's own close request, is only
        // logged.
        if (this.helper.passiveCloseEnabled) {
            LogMonitor.INSTANCE.log("passiveclose_connect");
            return;
        }
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            boolean flag = jsonObject.getBool("flag");
            new StringBuilder("关闭连线 = ").append(jsonObject.toString());
            LogMonitor.INSTANCE.log("proactive_close_connect_service_return:" + flag);
            if (flag) {
                this.helper.activity.runOnUiThread(new CloseResponseRunnable(this));
                return;
            }
            string = this.helper.activity.getString(R.string.live_owner_try_later);
        } else if (Methods.isGeneralError(jsonObject)) {
            string = this.helper.activity.getString(R.string.live_service_busy);
        } else {
            return;
        }
        Methods.showToast(string, false);
    }
}
