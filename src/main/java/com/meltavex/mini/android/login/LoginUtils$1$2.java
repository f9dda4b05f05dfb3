/*
 * Response handler for the group-invite request sent after login; it passes the reply, cast to
 * JsonObject, to Methods.noError and ignores the result.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LoginUtils$1$2 implements INetResponse {
    private LoginUtils$1 listener;

    LoginUtils$1$2(LoginUtils$1 listener) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        Methods.noError(request, (JsonObject) response);
    }
}
