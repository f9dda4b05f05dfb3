/*
 * Network callback for the friend-list request; it hands request and response to
 * RecommendFriendsFragment$4$1 and runs it on the fragment's UI thread, where all view changes
 * happen.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class RecommendFriendsFragment$4 implements INetResponse {
    final RecommendFriendsFragment fragment;

    RecommendFriendsFragment$4(RecommendFriendsFragment recommendFriendsFragment) {
        this.fragment = recommendFriendsFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        this.fragment.runOnUiThread(new RecommendFriendsFragment$4$1(this, response, request));
    }
}
