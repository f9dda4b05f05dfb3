package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.utils.PinyinUtils;

class AtFriendsFragment$7 extends Thread {
    final AtFriendsFragment fragment;

    AtFriendsFragment$7(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // Tab 1 loader for privacy 1. atFriendList is reused only while it holds shared friends and
        // forceRefresh is not set. Unlike $5 and $6, this one shows no loading state.
        if (this.fragment.sharedFriendsLoaded && this.fragment.atFriendList != null && this.fragment.atFriendList.size() > 0 && !this.fragment.forceRefresh) {
            this.fragment.dataHolder.setFriendsSorted(this.fragment.atFriendList);
            this.fragment.refreshListOnUi();
            if (this.fragment.atFriendList.size() > 0) {
                this.fragment.setEmptyViewVisible(false);
                return;
            }
            return;
        }
        // Initialised before the request; $7$1$1 releases it only after a non-empty parse.
        PinyinUtils.init(this.fragment.activity);
        AtFriendsFragment$7$1 networkResponse = new AtFriendsFragment$7$1(this);
        ServiceProvider.getSharedFriends(this.fragment.userId, this.fragment.pageIndex, this.fragment.pageSize, networkResponse, false, 4);
    }
}
