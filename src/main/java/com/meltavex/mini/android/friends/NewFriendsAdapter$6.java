/*
 * Row click listener for view type 0 items: it opens the user's profile in any mode. The avatar
 * listener $5 differs, toggling selection in select mode.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.news.NewsFriendItem;

class NewFriendsAdapter$6 implements View.OnClickListener {
    private NewFriendsAdapter adapter;
    private NewsFriendItem item;

    NewFriendsAdapter$6(NewFriendsAdapter adapter, NewsFriendItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.adapter.openUserProfile(this.item);
    }
}
