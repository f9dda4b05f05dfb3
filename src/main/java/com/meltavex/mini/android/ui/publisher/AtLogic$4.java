/*
 * Network callback that stores the "privacy_level" field of a successful JSON reply in
 * AtLogic.privacyLevel, which the @ button handler reads. A failed check on an error body goes to
 * the shared error handler. Replies that are not objects are ignored.
 */
package com.meltavex.mini.android.ui.publisher;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AtLogic$4 implements INetResponse {
    private AtLogic logic;

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if ((jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.checkResponse(iNetRequest, jsonObject)) {
                JsonValue privacyLevel = jsonObject.getJsonValue("privacy_level");
                if (privacyLevel != null) {
                    // The value is parsed from its text form; Integer.valueOf throws
                    // NumberFormatException on text that is not a number.
                    logic.privacyLevel = Integer.valueOf(privacyLevel.toString());
                }
            } else if (Methods.isErrorResponse(jsonObject)) {
                Methods.handleErrorResponse();
            }
        }
    }
}
