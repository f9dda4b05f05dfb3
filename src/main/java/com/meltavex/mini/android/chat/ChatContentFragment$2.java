/*
 * Network callback for a friend-info request: if Methods.noError accepts the response, it reads
 * are_friends from the first entry of friend_info_list and passes it to the fragment's
 * updateFriendState on the UI thread.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ChatContentFragment$2 implements INetResponse {
    private ChatContentFragment fragment;

    ChatContentFragment$2(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            // Expects the list to hold at least one entry; only the first is read.
            JsonObject resultJson = (JsonObject) jsonObject.getJsonArray("friend_info_list").get(0);
            final long friendState = resultJson.getLong("are_friends");
            // friendState is final so the Runnable can capture it.
            this.fragment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.updateFriendState(friendState);
                }
            });
        }
    }
}
