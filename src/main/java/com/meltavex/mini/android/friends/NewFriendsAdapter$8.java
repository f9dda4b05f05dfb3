/*
 * Row click listener for items of view type 1. It opens the item's user profile through the
 * adapter and does nothing different in select mode.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.news.NewsFriendItem;

class NewFriendsAdapter$8 implements View.OnClickListener {
    private NewFriendsAdapter adapter;
    private NewsFriendItem item;

    NewFriendsAdapter$8(NewFriendsAdapter adapter, NewsFriendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.adapter.openUserProfile(this.item);
    }
}
