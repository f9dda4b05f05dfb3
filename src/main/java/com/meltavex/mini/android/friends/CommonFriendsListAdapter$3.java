/*
 * Click listener for the action button shown on rows where isFriend is true; a tap asks the
 * adapter to open a chat with the captured friend's name and uid.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

final class CommonFriendsListAdapter$3 implements View.OnClickListener {
    private CommonFriendsListAdapter adapter;
    private FriendItem friend;

    CommonFriendsListAdapter$3(CommonFriendsListAdapter adapter, FriendItem friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        adapter.openChat(friend.name, friend.uid);
    }
}
