/*
 * Network callback for the recommended-backgrounds request. On a response without error, it
 * records the refresh time and replaces the whole RecommendChatBackground table with the
 * response's list. It then asks the fragment to rebuild its grid from the database.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.RecommendChatBackground;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;

class ChatBackgroundFragment$4 implements INetResponse {
    private ChatBackgroundFragment fragment;

    ChatBackgroundFragment$4(ChatBackgroundFragment chatBackgroundFragment) {
        this.fragment = chatBackgroundFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject) && jsonObject != null) {
            // shouldRefresh compares against this stamp, so a successful fetch holds off the next
            // one for 24 hours.
            SettingManager.getInstance().setChatBackgroundRefreshTime(System.currentTimeMillis());
            // Old rows are deleted first so the table holds only the latest list; an empty list
            // leaves it empty.
            new Delete().from(RecommendChatBackground.class).execute();

            JsonArray list = jsonObject.getJsonArray("list");
            for (int i = 0; i < list.size(); i++) {
                JsonObject entry = (JsonObject) list.get(i);
                RecommendChatBackground recommendChatBackground = new RecommendChatBackground();
                recommendChatBackground.recommendId = String.valueOf(entry.getNum("id"));
                recommendChatBackground.realImage = entry.getString("realImage");
                recommendChatBackground.thumbImage = entry.getString("thumb");
                recommendChatBackground.save();
            }
            // loadData posts a database task that rebuilds the items from the refreshed table.
            this.fragment.loadData();
        }
    }
}
