/*
 * Click listener for a row's action button: it sends a friend request for the bound item only when
 * Methods.checkNetwork, given the adapter's context, reports a network.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.utils.Methods;

class AddFriendAdapter$2 implements View.OnClickListener {
    private FriendItem item;
    private AddFriendAdapter adapter;

    AddFriendAdapter$2(AddFriendAdapter addFriendAdapter, FriendItem friendItem) {
        this.adapter = addFriendAdapter;
        this.item = friendItem;
    }

    public final void onClick(View view) {
        if (Methods.checkNetwork(this.adapter.context, true)) {
            this.adapter.sendFriendRequest(this.item, null);
        }
    }
}
