/*
 * Click listener for a whole list row: it opens the profile page of the row's friend through
 * AddFriendAdapter.openProfile, passing the adapter it was built with.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.friends.FriendItem;

class AddFriendAdapter$1 implements View.OnClickListener {
    private AddFriendAdapter adapter;
    private FriendItem item;

    AddFriendAdapter$1(AddFriendAdapter addFriendAdapter, FriendItem friendItem) {
        this.adapter = addFriendAdapter;
        this.item = friendItem;
    }

    public final void onClick(View view) {
        AddFriendAdapter.openProfile(this.adapter, this.item);
    }
}
