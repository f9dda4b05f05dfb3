/*
 * Callback for loadFriendList's request to MyFriendsDataManager, which serves tab 1 when privacy
 * is 0. Each of the three outcomes clears loadingInProgress, so the next loadFriendList call can
 * start a new request. UI updates happen only when loadingFromNetwork is set. Otherwise a loaded
 * list is just stored in atFriendList for later reuse.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

class AtFriendsFragment$4 implements MyFriendsDataManager$ILoadFriendListRequest {
    private AtFriendsFragment fragment;

    AtFriendsFragment$4(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    @Override // com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest
    public final void onFailed() {
        // A failure is treated as an empty result: a null array is applied and the empty view
        // shows.
        if (this.fragment.loadingFromNetwork) {
            this.fragment.applyFriendArray(null);
            this.fragment.setEmpty();
            this.fragment.refreshListOnUi();
            this.fragment.layoutHolder.friendListView.refreshComplete();
            this.fragment.forceRefresh = false;
        }
        this.fragment.loadingInProgress = false;
    }

    @Override // com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest
    public final void onError(JsonObject jsonObject) {
        if (this.fragment.loadingFromNetwork) {
            // handleError reads error_msg from this JSON and shows it on the UI thread.
            this.fragment.handleError(jsonObject);
            this.fragment.refreshListOnUi();
            this.fragment.layoutHolder.friendListView.refreshComplete();
            this.fragment.forceRefresh = false;
        }
        this.fragment.loadingInProgress = false;
    }

    @Override // com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest
    public final void onLoaded(List<FriendItem> list) {
        // atFriendList is refilled in place with the manager's list.
        if (this.fragment.atFriendList != null && this.fragment.atFriendList.size() > 0) {
            this.fragment.atFriendList.clear();
        }
        this.fragment.atFriendList.addAll(list);
        // It now holds the user's own friends, so the shared-friends loader must not reuse it.
        this.fragment.sharedFriendsLoaded = false;
        if (this.fragment.loadingFromNetwork) {
            this.fragment.setEmptyViewVisible(false);
            this.fragment.dataHolder.setFriendsSorted(this.fragment.atFriendList);
            this.fragment.refreshListOnUi();
            // refreshComplete ends the pull-down state, and clearing forceRefresh lets later loads
            // use their caches again.
            this.fragment.layoutHolder.friendListView.refreshComplete();
            this.fragment.forceRefresh = false;
        }
        this.fragment.loadingInProgress = false;
    }
}
