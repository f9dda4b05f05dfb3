/*
 * Reports the outcome of a login-status request to an optional LoginStatusListener, judged only by
 * the reply's numeric "result" field. A result of 0 calls onLoginSuccess. Any other value goes to
 * onLoginFailed with an empty message and click URL. Non-object replies produce no callback.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ServiceProvider$16 implements INetResponse {
    private LoginStatusListener listener;

    ServiceProvider$16(LoginStatusListener loginStatusListener) {
        this.listener = loginStatusListener;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (jsonObject.getNum("result") == 0) {
                if (this.listener != null) {
                    this.listener.onLoginSuccess();
                }
            } else {
                // The failure code handed to the listener is the result value itself, so a result
                // of 3 arrives as error code 3.
                long result = jsonObject.getNum("result");
                if (this.listener != null) {
                    this.listener.onLoginFailed(result, "", "");
                }
            }
        }
    }
}
