/*
 * Handles the reply to the group-invite join request made after login. The reply is cast to
 * JsonObject and passed with its request to Methods.noError, so a non-object reply throws
 * ClassCastException.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class VisitorsHomePage$11 implements INetResponse {
    private VisitorsHomePage homePage;

    VisitorsHomePage$11(VisitorsHomePage homePage) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        Methods.noError(request, (JsonObject) response);
    }

}
