/*
 * Logs the JSON outcome of a network request under the tag "onReceiveRegisterResult". Error bodies
 * get a "jval:" prefix and success objects get "obj:". Neither path changes any state or returns
 * data.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ThirdPushManager$1 extends INetResponseWrapper {
    private ThirdPushManager manager;

    ThirdPushManager$1(ThirdPushManager manager) {
    }

    @Override
    public final void onErrorResponse(INetRequest request, JsonValue response) {
        Methods.logInfo("onReceiveRegisterResult", "jval:" + response.toString());
    }

    @Override
    public final void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
        Methods.logInfo("onReceiveRegisterResult", "obj:" + jsonObject.toString());
    }
}
