/*
 * Callback for the friend-list request that loadData makes. Every outcome refreshes the adapter,
 * completes the pull-to-refresh and clears isRefreshing, so the next loadData can reuse
 * friendList. onLoaded copies the result into friendList and sorts it into dataHolder.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ShiledFriendListFragement$5 implements MyFriendsDataManager$ILoadFriendListRequest {
    private ShiledFriendListFragement fragment;

    ShiledFriendListFragement$5(ShiledFriendListFragement fragement) {
        fragment = fragement;
    }

    @Override
    public final void onFailed() {
        this.fragment.setEmpty();
        this.fragment.refreshAdapter();
        this.fragment.layoutHolder.friendListView.refreshComplete();
        this.fragment.isRefreshing = false;
    }

    @Override
    public final void onError(JsonObject json) {
        // The error text and tip are shown on the UI thread through $7. refreshAdapter then posts
        // its own runnable, so the redraw also happens later.
        this.fragment.runOnUiThread(new ShiledFriendListFragement$7(this.fragment,
                json, json.getString("error_msg")));
        this.fragment.refreshAdapter();
        this.fragment.layoutHolder.friendListView.refreshComplete();
        this.fragment.isRefreshing = false;
    }

    @Override
    public final void onLoaded(List<FriendItem> friendList) {
        // Hides any earlier network-failure view before the new list is drawn.
        this.fragment.runOnUiThread(new ShiledFriendListFragement$9(this.fragment, false));
        this.fragment.friendList = new ArrayList<FriendItem>(friendList);
        this.fragment.dataHolder.setFriendsSorted(this.fragment.friendList);
        this.fragment.refreshAdapter();
        this.fragment.layoutHolder.friendListView.refreshComplete();
        this.fragment.isRefreshing = false;
    }
}
