/*
 * Handles the reply to fetchInviteCode's user-info request: when Methods.noError accepts the
 * response, its numeric "id" goes into Variables.lastHeartbeatTime, which the share renderers show
 * as the invite code.
 */
package com.meltavex.mini.android.livetv;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class LiveAnswerAction$1 implements INetResponse {
    LiveAnswerAction$1() {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        JsonObject object = (JsonObject) response;
        if (Methods.noError(request, object, false)) {
            Variables.lastHeartbeatTime = object.getNum("id");
        }
    }
}
