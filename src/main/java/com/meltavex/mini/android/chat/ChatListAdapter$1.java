/*
 * Network response callback that shows a success toast for removal from the blacklist when the
 * request and JSON response pass Methods.noError and the response's result field equals 1.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ChatListAdapter$1 implements INetResponse {
    private ChatListAdapter adapter;

    ChatListAdapter$1(ChatListAdapter adapter) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        JsonObject jsonObject = (JsonObject) value;
        // The numeric result is cast to int before comparing, so only a value of exactly 1 shows
        // the toast; a failed check or any other result shows nothing.
        if (Methods.noError(request, jsonObject) && ((int) jsonObject.getNum("result")) == 1) {
            Methods.showToast(RenrenApplication.getContext().getString(R.string.delete_from_blacklist_successfully), false);
        }
    }
}
