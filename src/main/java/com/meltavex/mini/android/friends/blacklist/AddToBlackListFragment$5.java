/*
 * Friend-list load callback built by loadData. Each of the three outcomes redraws the list on the
 * UI thread, ends the pull-to-refresh animation and clears refreshing. Clearing refreshing lets
 * later loadData calls reuse friendList again.
 */
package com.meltavex.mini.android.friends.blacklist;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

class AddToBlackListFragment$5 implements MyFriendsDataManager$ILoadFriendListRequest {
    private AddToBlackListFragment fragment;

    AddToBlackListFragment$5(AddToBlackListFragment addToBlackListFragment) {
        this.fragment = addToBlackListFragment;
    }

    @Override
    public final void onFailed() {
        // A failure clears the adapter's header and section keys and shows the empty/error view.
        this.fragment.setEmpty();
        this.fragment.updateListOnUiThread();
        this.fragment.layoutHolder.friendListView.refreshComplete();
        this.fragment.refreshing = false;
    }

    @Override
    public final void onError(JsonObject jsonObject) {
        // Server errors go through onErrorResponse, which shows a tip or a toast depending on the
        // error.
        this.fragment.onErrorResponse(jsonObject);
        this.fragment.updateListOnUiThread();
        this.fragment.layoutHolder.friendListView.refreshComplete();
        this.fragment.refreshing = false;
    }

    @Override
    public final void onLoaded(List<FriendItem> list) {
        this.fragment.hideEmptyErrorView(false);
        // Stores a copy of the loaded list and has dataHolder sort it before updateListOnUiThread
        // redraws from it.
        this.fragment.setFriendList(list);
        this.fragment.updateListOnUiThread();
        this.fragment.layoutHolder.friendListView.refreshComplete();
        this.fragment.refreshing = false;
    }
}
