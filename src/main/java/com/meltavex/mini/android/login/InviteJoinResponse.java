/*
 * Network callback for the group-invite join request. It only passes the reply to Methods.noError
 * and discards that result.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class InviteJoinResponse implements INetResponse {
    private VisitorUnLoginPW host;

    InviteJoinResponse(VisitorUnLoginPW host) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // Casting null yields null, so a null reply reaches noError unchanged.
        JsonObject jsonObject = (JsonObject) response;
        Methods.noError(request, jsonObject);
    }
}
