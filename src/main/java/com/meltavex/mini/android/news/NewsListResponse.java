/*
 * Forwards the instant news reply to the helper as category 1, passing the refresh flag given at
 * construction; that flag decides whether processNewsList broadcasts the list.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class NewsListResponse implements INetResponse {
    private GetNewsListHelper helper;
    private boolean refresh;

    NewsListResponse(GetNewsListHelper getNewsListHelper, boolean refresh) {
        this.helper = getNewsListHelper;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        this.helper.onNewsResponse(request, jsonValue, 1, this.refresh);
    }
}
