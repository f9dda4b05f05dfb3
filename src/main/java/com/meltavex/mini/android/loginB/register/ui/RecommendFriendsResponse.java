/*
 * Callback for the recommended friends request. A reply without error is handed to
 * RegisterAddFriend.handleRecommendResponse; any other reply puts the page in its empty state.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 拉取推荐列表的结果回调
 */
class RecommendFriendsResponse implements INetResponse {

    private RegisterAddFriend parent;

    RecommendFriendsResponse(RegisterAddFriend parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(final INetRequest request, JsonValue response) {
        // The cast requires the reply to be a JSON object. Methods.noError then judges success
        // from the request together with that object.
        JsonObject jsonObj = (JsonObject) response;
        Methods.logInfo("Morgan","getRecomendFriendsFromServer = "+jsonObj.toJsonString());

        if (Methods.noError(request, jsonObj)) {
            parent.handleRecommendResponse(jsonObj);
        }else{
            parent.showEmptyState(true);
        }
    }
}
