/*
 * Adapts the network callback so that subclasses get onSuccess only for JSON objects that
 * LiveMethods.noError accepts. A null response, a value that is not an object, or an object
 * flagged as an error goes to onFailure.
 */
package com.meltavex.mini.android.live.util;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public abstract class INetResponseWrapperForLive implements INetResponse {
    public abstract void onSuccess(JsonObject response);

    /**
     * It is final so the error check cannot be bypassed; noError is called with showError true.
     */
    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if(jsonValue == null) {
            this.onFailure(iNetRequest, null);
        }
        else if(jsonValue instanceof JsonObject) {
            if(!LiveMethods.noError(iNetRequest, (JsonObject)jsonValue)) {
                this.onFailure(iNetRequest, jsonValue);
            }
            else {
                this.onSuccess((JsonObject)jsonValue);
            }
        }
        else {
            this.onFailure(iNetRequest, jsonValue);
        }
    }

    /**
     * Does nothing by default; response is null when nothing came back.
     */
    public void onFailure(INetRequest iNetRequest, JsonValue response) {
    }
}
