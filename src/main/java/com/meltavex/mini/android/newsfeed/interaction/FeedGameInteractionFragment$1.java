/*
 * Receives the callbacks of the fragment's score-list request. Each callback hands its work to a
 * Runnable posted with runOnUiThread, because the work touches views and fragment fields. The
 * fragment reference is shared with those Runnables.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FeedGameInteractionFragment$1 extends INetResponseWrapper {
    final FeedGameInteractionFragment fragment;

    FeedGameInteractionFragment$1(FeedGameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.net.INetResponseWrapper
    public final void onSuccessResponse(INetRequest iNetRequest, final JsonObject jsonObject) {
        new StringBuilder("游戏赞 = ").append(jsonObject.toJsonString());
        this.fragment.runOnUiThread(new FeedGameInteractionFragment$1$1(this, jsonObject));
    }

    @Override // com.meltavex.mini.net.INetResponseWrapper
    public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.runOnUiThread(new FeedGameInteractionFragment$1$2(this));
    }
}
