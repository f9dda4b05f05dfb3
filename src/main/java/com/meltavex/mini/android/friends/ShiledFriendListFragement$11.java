/*
 * Network callback for the ban-friend request made by submitShieldFor. It parses nothing itself;
 * it only hands the reply and request to $11$1 through runOnUiThread, so the toast and activity
 * calls there run on the UI thread.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class ShiledFriendListFragement$11 implements INetResponse {
    final ShiledFriendListFragement fragment;

    ShiledFriendListFragement$11(ShiledFriendListFragement fragement) {
        fragment = fragement;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        this.fragment.runOnUiThread(new ShiledFriendListFragement$11$1(this, jsonValue, request));
    }
}
