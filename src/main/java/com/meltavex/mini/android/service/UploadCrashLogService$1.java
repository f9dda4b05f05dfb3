/*
 * Receives the server's answer to a crash-log upload and, when the reply is an error-free JSON
 * object, reads its result field.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UploadCrashLogService$1 implements INetResponse {
    private UploadCrashLogService service;

    UploadCrashLogService$1(UploadCrashLogService service) {

    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue != null && jsonValue instanceof JsonObject
                && Methods.noError(request, (JsonObject) jsonValue)) {
            // The long result is narrowed to int by a cast, so a value outside int range wraps.
            int result = (int) ((JsonObject) jsonValue).getLong("result");
            new StringBuilder("upload log result:").append(result);
        }
    }
}
