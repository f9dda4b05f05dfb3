/*
 * Response handler that only passes the request and the response, cast to JsonObject, to
 * Methods.noError. It discards the result, so nothing else follows from the reply.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class VisitorUnLoginPW$6 implements INetResponse {
    private VisitorUnLoginPW owner;

    VisitorUnLoginPW$6(VisitorUnLoginPW owner) {
    }

    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        Methods.noError(request, (JsonObject) response);
    }
}
