/*
 * Network callback for the group-invite join request sent from
 * BaseRegisterFragment.dealWithGroupInvite; it passes the reply to Methods.noError and does not
 * use the result.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseRegisterFragment$2 implements INetResponse {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$2(BaseRegisterFragment fragment) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // The reply is taken to be a JSON object; any other JsonValue makes this cast throw
        // ClassCastException.
        JsonObject responseObj = (JsonObject) response;
        Methods.noError(request, responseObj);
    }
}
