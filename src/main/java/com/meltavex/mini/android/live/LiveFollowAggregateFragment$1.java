/*
 * Network callback for the live follow list that hands each response and its request to the UI
 * thread, where LiveFollowAggregateFragment$1$1 updates the fragment.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 加载完成
 */
class LiveFollowAggregateFragment$1 implements INetResponse {
    final LiveFollowAggregateFragment fragment;
    LiveFollowAggregateFragment$1(LiveFollowAggregateFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void response(INetRequest request, final JsonValue response) {
        fragment.runOnUiThread(new LiveFollowAggregateFragment$1$1(this, response, request));

    }
}
