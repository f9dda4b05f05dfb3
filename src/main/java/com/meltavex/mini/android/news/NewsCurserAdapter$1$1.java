/*
 * Handles the server's answer to the chat-permission check that NewsCurserAdapter$1 starts, and
 * passes the decision to the UI thread as a NewsCurserAdapter$1$1$1 runnable.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsCurserAdapter$1$1 implements INetResponse {
    /**
     * Gives the follow-up runnable access to the user id, name and adapter activity.
     */
    final NewsCurserAdapter$1 handler;

    NewsCurserAdapter$1$1(NewsCurserAdapter$1 newsCurserAdapter_1) {
        this.handler = newsCurserAdapter_1;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // A reply that is not a JSON object, or one that Methods.noError rejects, opens no screen
        // at all.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject, true)) {
                // A result of 1 opens the chat, anything else the greeting page
                this.handler.adapter.mActivity.runOnUiThread(new NewsCurserAdapter$1$1$1(this, jsonObject.getLong("result") == 1));
            }
        }
    }
}
