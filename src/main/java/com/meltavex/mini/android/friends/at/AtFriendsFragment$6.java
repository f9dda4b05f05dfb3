/*
 * Tab 2 loader thread started by loadPageFriendsThread. With a filled pageCacheList and no
 * forceRefresh, it sorts the cache into the data holder and refreshes the list. Otherwise it
 * requests the logged-in user's page list from pageIndex with a page size of 2000.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;

class AtFriendsFragment$6 extends Thread {
    final AtFriendsFragment fragment;

    AtFriendsFragment$6(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        if (this.fragment.pageCacheList != null && this.fragment.pageCacheList.size() > 0 && !this.fragment.forceRefresh) {
            this.fragment.dataHolder.setFriendsSorted(this.fragment.pageCacheList);
            this.fragment.refreshListOnUi();
            if (this.fragment.pageCacheList.size() > 0) {
                this.fragment.setEmptyViewVisible(false);
                return;
            }
            return;
        }
        // hideLoadingState only posts a UI runnable. This thread just issues the request, and the
        // result arrives in the response object.
        this.fragment.hideLoadingState();
        AtFriendsFragment$6$1 networkResponse = new AtFriendsFragment$6$1(this);
        ServiceProvider.getPageList(Variables.user_id, networkResponse, this.fragment.pageIndex, 2000, false);
    }
}
