/*
 * Row click listener that getView sets on each friend row; a tap opens that friend's profile
 * through the adapter, using the uid and name captured at bind time.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

final class CommonFriendsListAdapter$2 implements View.OnClickListener {
    private CommonFriendsListAdapter adapter;
    private FriendItem friend;

    CommonFriendsListAdapter$2(CommonFriendsListAdapter adapter, FriendItem friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        adapter.openUserProfile(friend.uid, friend.name);
    }
}
