/*
 * Handles the reply to the read-by-id request that markUnreadOnServer sends: when the reply is a
 * JSON object it looks up error_code and does nothing further.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LocalNewsHelper$9 implements INetResponse {
    private LocalNewsHelper helper;

    LocalNewsHelper$9(final LocalNewsHelper helper) {
    }

    @Override
    public final void onResponse(final INetRequest request, final JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            ((JsonObject)jsonValue).getJsonValue("error_code");
        }
    }
}
