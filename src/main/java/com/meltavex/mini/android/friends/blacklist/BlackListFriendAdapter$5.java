/*
 * Network callback for a blacklist removal request that keeps the adapter and friend it concerns.
 * The reply is wrapped in a runnable and run on the UI thread through the adapter's fragment,
 * because handling it changes the adapter's list and views. If the fragment is null, the reply is
 * ignored.
 */
package com.meltavex.mini.android.friends.blacklist;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class BlackListFriendAdapter$5 implements INetResponse {
    final BlackListFriendAdapter adapter;
    final BlackListFriendMode mode;

    BlackListFriendAdapter$5(BlackListFriendAdapter adapter, BlackListFriendMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public final void response(INetRequest request, JsonValue value) {
        if (adapter.fragment == null) {
            return;
        }
        adapter.fragment.runOnUiThread(new BlackListFriendAdapter$5$1(this, value, request));
    }
}
