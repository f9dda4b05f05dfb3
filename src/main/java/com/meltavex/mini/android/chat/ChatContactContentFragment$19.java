/*
 * Network callback for the group list request. It drops any response that is not a JSON object or
 * that Methods.noError rejects. Otherwise it reads the count field and posts a $19$1 database
 * event carrying the count and the whole response.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class ChatContactContentFragment$19 implements INetResponse {

    final ChatContactContentFragment chatFragment;

    ChatContactContentFragment$19(
            ChatContactContentFragment c) {
        this.chatFragment = c;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (!(response instanceof JsonObject)){
            return;
        }
        final JsonObject groupResponse = (JsonObject) response;
        if (!Methods.noError(request, groupResponse)) {
            return;
        }

        // getNum's value is narrowed to int by the cast; this count decides whether the database
        // step parses group_list.
        final int count = (int) groupResponse
                .getNum("count");

        DBEvent.post(new ChatContactContentFragment$19$1(this, null, count, groupResponse));
    }
}
