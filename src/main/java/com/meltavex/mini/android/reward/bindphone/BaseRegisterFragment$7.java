/*
 * Network callback for the group message sent from a saved invite link. It checks the response
 * with Methods.noError and returns; neither a success nor an error leads to any further action.
 */
package com.meltavex.mini.android.reward.bindphone;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseRegisterFragment$7 implements INetResponse {
    private BaseRegisterFragment fragment;

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        JsonObject jsonResult = (JsonObject) response;
        // The error check is the whole body; nothing follows it on success.
        if (!Methods.noError(request, jsonResult)) {
            return;
        }
    }

    BaseRegisterFragment$7(BaseRegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
