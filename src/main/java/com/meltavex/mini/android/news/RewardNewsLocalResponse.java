/*
 * Sends the reward news reply to the shared helper as category 5 with refresh off. Afterwards, if
 * LocalNewsHelper holds a latest news item, it marks that item read by its id, type and source id.
 * loadNewsRequests uses this response for its reward request.
 */
package com.meltavex.mini.android.news;

import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class RewardNewsLocalResponse implements INetResponse {
    private GetNewsListHelper helper;

    RewardNewsLocalResponse(GetNewsListHelper getNewsListHelper) {
        this.helper = getNewsListHelper;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        Methods.logDebugMessage(null, "RewardNews", "req = " + request.getJsonParams().toJsonString());
        Methods.logDebugMessage(null, "RewardNews", "getRewardNewsList ：obj" + jsonValue.toJsonString());
        this.helper.onNewsResponse(request, jsonValue, 5, false);
        LocalNewsHelper.getInstance();
        Methods.logInfo("sam.doe", " " + LocalNewsHelper.latestNews);
        LocalNewsHelper.getInstance();
        if (LocalNewsHelper.latestNews != null) {
            LocalNewsHelper.getInstance();
            NewsItem newsItem = LocalNewsHelper.latestNews;
            Context applicationContext = RenrenApplication.getContext();
            LocalNewsHelper.getInstance();
            LocalNewsHelper.markNewsRead(applicationContext, newsItem.id, newsItem.type, newsItem.sourceId);
            LocalNewsHelper.getInstance();
            // Clearing the field after marking keeps a later reply from marking the same item
            // again.
            LocalNewsHelper.latestNews = null;
        }
    }
}
