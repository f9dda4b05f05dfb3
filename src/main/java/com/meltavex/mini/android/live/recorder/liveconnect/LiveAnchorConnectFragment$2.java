/*
 * Handles the reply to a connect request. A clean reply with flag true hands the JSON to a
 * UI-thread Runnable that records the new connection. A clean reply with flag false shows a busy
 * toast. A reply that fails the error check goes to the shared result display.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveAnchorConnectFragment$2 implements INetResponse {
    final LiveAnchorConnectFragment fragment;

    LiveAnchorConnectFragment$2(LiveAnchorConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void response(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            if (jsonObject.getBool("flag")) {
                this.fragment.activity.runOnUiThread(new LiveAnchorConnectFragment$2$1(this, jsonObject));
                return;
            } else {
                Methods.showToast("对方忙，请稍后再试~", false);
                return;
            }
        }
        // Reached only when the error check fails, because both flag branches return; the error
        // code is read as a number and cut to int.
        LiveRecorderConnectUtil.showConnectResult(this.fragment.activity, (int) jsonObject.getNum("error_code"), jsonObject.getString("error_msg"));
    }
}
