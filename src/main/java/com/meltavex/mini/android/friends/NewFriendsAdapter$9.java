/*
 * Avatar click listener for items of view type 1. It opens the user profile, as the row listener
 * $8 does, and does nothing different in select mode.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.news.NewsFriendItem;

class NewFriendsAdapter$9 implements View.OnClickListener {
    private NewFriendsAdapter adapter;
    private NewsFriendItem item;

    NewFriendsAdapter$9(NewFriendsAdapter adapter, NewsFriendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.adapter.openUserProfile(this.item);
    }
}
