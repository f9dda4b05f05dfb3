/*
 * Response handler for the secret-read request made in sendSecretRead; it only passes the
 * response's JSON text to Methods.logDebugMessage and does not act on it.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

final class ChatMessageModel$2 implements INetResponse {
    ChatMessageModel$2() {
    }

    @Override
    public final void onResponse(INetRequest rr, JsonValue e) {
        Methods.logDebugMessage(null, "chat", e.toJsonString());
        new StringBuilder("json ").append(e.toJsonString());
    }
}
