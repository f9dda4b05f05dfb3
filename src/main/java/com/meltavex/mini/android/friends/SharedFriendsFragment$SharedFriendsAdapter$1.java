/*
 * A row click listener bound to one FriendItem; a tap opens that friend's profile through
 * UserFragment2 with the adapter's context. getView makes a fresh one on each bind.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.profile.UserFragment2;

import android.view.View;

class SharedFriendsFragment$SharedFriendsAdapter$1 implements View.OnClickListener {
    private FriendItem friendItem;
    private SharedFriendsFragment$SharedFriendsAdapter adapter;

    SharedFriendsFragment$SharedFriendsAdapter$1(SharedFriendsFragment$SharedFriendsAdapter sharedFriendsAdapter,
            FriendItem friendItem) {
        this.adapter = sharedFriendsAdapter;
        this.friendItem = friendItem;
    }

    @Override
    public void onClick(View v) {
        UserFragment2.startProfileWithHeadUrl(this.adapter.mContext, this.friendItem.uid, this.friendItem.name, this.friendItem.headUrl);
    }
}
