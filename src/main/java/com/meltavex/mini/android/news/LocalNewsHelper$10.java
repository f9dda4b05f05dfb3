/*
 * Handles the reply to the read-by-source report that reportNewsAction sends: when the reply is a
 * JSON object it looks up error_code and takes no further step.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class LocalNewsHelper$10 implements INetResponse 
{
    @Override
    public final void onResponse(final INetRequest request, final JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            ((JsonObject)jsonValue).getJsonValue("error_code");
        }
    }
}
