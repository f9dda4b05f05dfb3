/*
 * Receives the notify-news response from the batched request. When it is a non-null JsonObject
 * that Methods.noError accepts, it goes to processNotifyNews with the flag false. Failed responses
 * are dropped with no change to the UI.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsFragment$17 implements INetResponse {
    private NewsFragment fragment;

    NewsFragment$17(NewsFragment fragment) {
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject feedsJson = (JsonObject) jsonValue;
            if (Methods.noError(request, feedsJson)) {
                ProcessUGCNewsHelper.getInstance().processNotifyNews(feedsJson, RenrenApplication.getContext(), false);
            }
        }
    }
}
