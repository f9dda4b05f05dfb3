/*
 * Tab 0 loader thread started by loadAtFriendsThread. It reuses atCacheList when that list holds
 * friends and no pull-to-refresh is pending. Otherwise it hides the loading state and requests the
 * frequent @ friends, and the nested response class handles the result.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.service.ServiceProvider;

class AtFriendsFragment$5 extends Thread {
    final AtFriendsFragment fragment;

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // atCacheList is filled by earlier responses; setting forceRefresh in onRefresh bypasses
        // it.
        if (this.fragment.atCacheList != null && this.fragment.atCacheList.size() > 0 && !this.fragment.forceRefresh) {
            this.fragment.dataHolder.setFriendsSorted(this.fragment.atCacheList);
            this.fragment.refreshListOnUi();
            if (this.fragment.atCacheList.size() > 0) {
                this.fragment.setEmptyViewVisible(false);
                return;
            }
            return;
        }
        this.fragment.hideLoadingState();
        ServiceProvider.getFrequentAtFriends(new AtFriendsFragment$5$1(this), 20, false);
    }

    AtFriendsFragment$5(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }
}
