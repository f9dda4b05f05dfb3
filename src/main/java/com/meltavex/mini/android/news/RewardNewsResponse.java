/*
 * Logs the request parameters and the raw reply, then sends the reply to the shared helper as
 * reward category 5 with refresh off. loadNews uses this response for its reward request.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class RewardNewsResponse implements INetResponse {
    private GetNewsListHelper helper;

    RewardNewsResponse(GetNewsListHelper getNewsListHelper) {
        this.helper = getNewsListHelper;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        Methods.logDebugMessage(null, "RewardNews", "req = " + request.getJsonParams().toJsonString());
        Methods.logDebugMessage(null, "RewardNews", "getRewardNewsList ：obj" + jsonValue.toJsonString());
        this.helper.onNewsResponse(request, jsonValue, 5, false);
    }
}
