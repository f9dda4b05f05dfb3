/*
 * Handles the server reply to clientAcceptLine, which onEvent sends for code 6 outside PK. A
 * success with flag true posts HangUpResponseRunnable to the UI thread; every other outcome ends
 * in a toast.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class HangUpResponseCallback implements INetResponse {
    final LiveConnectHelper helper;

    HangUpResponseCallback(LiveConnectHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        String string;
        JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("告知Sdk = ").append(jsonObject.toString());
        // This uses LiveMethods.noError, which takes no extra flag argument, unlike the
        // Methods.noError used by the other callbacks.
        if (LiveMethods.noError(iNetRequest, jsonObject)) {
            if (jsonObject.getBool("flag")) {
                this.helper.activity.runOnUiThread(new HangUpResponseRunnable(this));
                return;
            }
            string = "连线请求异常，请撤销后重试!";
        } else if (Methods.isGeneralError(jsonObject)) {
            string = this.helper.activity.getString(R.string.live_service_busy);
        } else {
            Methods.showToast("连线请求异常，请撤销后重试!", false);
            return;
        }
        Methods.showToast(string, false);
    }
}
