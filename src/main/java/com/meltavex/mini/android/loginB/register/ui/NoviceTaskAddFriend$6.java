/*
 * Handles the recommended-friends reply: it logs the raw JSON, passes a successful reply to
 * parseRecommendResponse and otherwise shows the empty state.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NoviceTaskAddFriend$6 implements INetResponse {

    private NoviceTaskAddFriend friend;


    NoviceTaskAddFriend$6(NoviceTaskAddFriend friend) {
        this.friend = friend;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonObject) {
        // Assumes the reply is a JSON object; any other JsonValue fails this cast before the error
        // check runs.
        JsonObject object = (JsonObject) jsonObject;
        Methods.logInfo("Corwin", "getRecomendFriendsFromServer = " + object.toJsonString());
        if (Methods.noError(request, object)) {
            friend.parseRecommendResponse(object);
        } else {
            friend.showEmptyView(true);
        }
    }
}
