/*
 * Network callback for the friend request: it hands the request and reply to AddFriendAdapter$4$1
 * on the UI thread. When the adapter's fragment is already null, as after
 * AddFriendAdapter.clear(), the reply is dropped and requestState stays at 1.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class AddFriendAdapter$4 implements INetResponse {
    final FriendItem item;
    final AddFriendAdapter adapter;

    AddFriendAdapter$4(AddFriendAdapter addFriendAdapter, FriendItem friendItem) {
        this.adapter = addFriendAdapter;
        this.item = friendItem;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        if (this.adapter.fragment != null) {
            this.adapter.fragment.runOnUiThread(new AddFriendAdapter$4$1(this, jsonValue, iNetRequest));
        }
    }
}
