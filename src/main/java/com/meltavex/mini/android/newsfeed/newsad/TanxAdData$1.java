/*
 * Network callback for requestAd. A non-null response is passed as JSON text, together with the
 * stored listener, to TanxAdData.handleResponse; a null response calls the listener's error().
 */
package com.meltavex.mini.android.newsfeed.newsad;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class TanxAdData$1 implements INetResponse {
    private TanxAdData$NewsFeedAdListener listener;

    TanxAdData$1(TanxAdData$NewsFeedAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        new StringBuilder("\u670d\u52a1\u8fd4\u56de\u6570\u636e = ").append(response);
        if (response != null) {
            TanxAdData.handleResponse(((JsonObject) response).toString(), this.listener);
            return;
        }
        this.listener.error();
    }
}
