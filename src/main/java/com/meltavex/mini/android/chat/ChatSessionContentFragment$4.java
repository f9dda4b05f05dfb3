package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 会话对方的在线状态（onlineState_list 里的 uid / online_state）：记到适配器里并刷新列表。
 */
class ChatSessionContentFragment$4 implements INetResponse {
    private ChatSessionContentFragment fragment;

    ChatSessionContentFragment$4(ChatSessionContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue value) {
        if (!(value instanceof JsonObject) || !Methods.noError(request, (JsonObject) value, false)) {
            return;
        }
        final JsonArray states = ((JsonObject) value).getJsonArray("onlineState_list");
        if (states == null || this.fragment.sessionAdapter == null) {
            return;
        }
        this.fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < states.size(); i++) {
                    JsonObject state = (JsonObject) states.get(i);
                    fragment.sessionAdapter.onlineStates.put(String.valueOf(state.getNum("uid")), (int) state.getNum("online_state"));
                }
                fragment.sessionAdapter.notifyDataSetChanged();
            }
        });
    }
}
