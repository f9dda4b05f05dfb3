/*
 * Receives the main news-list response: a non-null JsonObject that Methods.noError accepts goes to
 * processUGCNews together with loadMore, and any other response is dropped.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsFragment$11 implements INetResponse {
    final NewsFragment fragment;
    final boolean loadMore;

    NewsFragment$11(NewsFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (!(jsonValue == null || !(jsonValue instanceof JsonObject) || !Methods.noError(request, (JsonObject) jsonValue))) {
            JsonObject feedsJson = (JsonObject) jsonValue;
            ProcessUGCNewsHelper.getInstance().processUGCNews(feedsJson, RenrenApplication.getContext(), this.loadMore);
        }
        // Posted whether or not the response was usable, so the refresh and load-more indicators
        // stop even on failure.
        this.fragment.runOnUiThread(new NewsFragment$11$1(this));
    }
}
