/*
 * Receives the profile-update reply on the network layer's callback thread and reposts both
 * request and response to the fragment's UI thread, where RecommendFriendsFragment$15$1$1
 * processes them.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class RecommendFriendsFragment$15$1 implements INetResponse {
    final RecommendFriendsFragment$15 clickListener;

    RecommendFriendsFragment$15$1(RecommendFriendsFragment$15 listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        this.clickListener.fragment.runOnUiThread(new RecommendFriendsFragment$15$1$1(this, response, request));
    }
}
