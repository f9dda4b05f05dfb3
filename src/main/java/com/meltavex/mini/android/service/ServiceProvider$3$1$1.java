/*
 * Checks the reply to the loginExtra call sent after a successful location fix. Success replies
 * are ignored. An error reply with "error_code" -99 or -97 shows a toast, and any other error or a
 * non-object reply does nothing.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ServiceProvider$3$1$1 implements INetResponse {
    private ServiceProvider$3$1 owner;

    ServiceProvider$3$1$1(ServiceProvider$3$1 serviceProvider$3$1) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (!Methods.noError(request, jsonObject)) {
                long errorCode = jsonObject.getNum("error_code");
                if (errorCode == -99 || errorCode == -97) {
                    Methods.showToast("无法连接网络，请检查您的手机网络设置...", false);
                }
            }
        }
    }
}
