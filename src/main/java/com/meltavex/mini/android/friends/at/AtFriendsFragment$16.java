/*
 * Callback for the friend-list request from loadFriendData. That request runs when the fragment's
 * animation starts and again after each relogin broadcast.
 */
package com.meltavex.mini.android.friends.at;

import com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest;

import android.content.Intent;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

class AtFriendsFragment$16 implements MyFriendsDataManager$ILoadFriendListRequest {
    private AtFriendsFragment fragment;

    AtFriendsFragment$16(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
    }

    /**
     * A failure is ignored: no UI change and no new request.
     */
    @Override // com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest
    public final void onFailed() {
    }

    @Override // com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest
    public final void onError(JsonObject jsonObject) {
        // An error sends the relogin action. The fragment's own receiver handles it by requesting
        // login info and calling loadFriendData again, so each error leads to one new request.
        Intent intent = new Intent(AtFriendsFragment.RELOGIN_ACTION);
        if (this.fragment.activity != null) {
            this.fragment.activity.sendBroadcast(intent);
        }
    }

    /**
     * The loaded list is not used directly; loadFriendList applies its own cache and in-progress
     * checks to decide whether to show or fetch.
     */
    @Override // com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest
    public final void onLoaded(List<FriendItem> list) {
        this.fragment.loadFriendList();
    }
}
