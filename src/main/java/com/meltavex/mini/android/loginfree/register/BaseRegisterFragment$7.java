package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Group join reply. It is passed to Methods.handleError, which expects the value to be a
 * JsonObject.
 */
class BaseRegisterFragment$7 implements INetResponse {
    BaseRegisterFragment$7(BaseRegisterFragment baseRegisterFragment) {
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue response) {
        Methods.noError(request, (JsonObject) response);
    }
}
