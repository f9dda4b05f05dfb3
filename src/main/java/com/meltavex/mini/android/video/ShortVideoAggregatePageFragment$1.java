/*
 * Passes a short-video list response back to the fragment. An error-free response is parsed into
 * the fragment's video list. Then, whether or not the response succeeded, it posts the
 * progress-bar dismissal and the list-state update, so refresh and load-more always finish.
 */
package com.meltavex.mini.android.video;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShortVideoAggregatePageFragment$1 implements INetResponse {
    private ShortVideoAggregatePageFragment fragment;

    ShortVideoAggregatePageFragment$1(ShortVideoAggregatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The response body is cast straight to JsonObject, so a response of any other JSON type
        // would throw here.
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            this.fragment.parseVideoList(jsonObject);
        }
        this.fragment.checkAttachedAndRefresh();
        this.fragment.updateLoadingState();
    }
}
