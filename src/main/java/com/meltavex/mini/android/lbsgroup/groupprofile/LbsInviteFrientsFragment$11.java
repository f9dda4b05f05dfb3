/*
 * Receives the outcome of loadFriendList for the friend-list invite type. Each of the three
 * outcomes posts LbsInviteFrientsFragment$12 to reset the search box and list. Each also ends the
 * pull-to-refresh animation and clears the fragment's refreshing flag, which loadFriendList and
 * onError read.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.MyFriendsDataManager;
import com.meltavex.mini.android.friends.MyFriendsDataManager$ILoadFriendListRequest;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

class LbsInviteFrientsFragment$11 implements MyFriendsDataManager$ILoadFriendListRequest {
    private LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$11(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    @Override
    public final void onFailed() {
        fragment.setEmpty();
        fragment.runOnUiThread(new LbsInviteFrientsFragment$12(fragment));
        fragment.layoutHolder.friendListView.refreshComplete();
        fragment.refreshing = false;
    }

    @Override
    public final void onError(JsonObject jsonObject) {
        fragment.showServerError(jsonObject);
        // During a pull-to-refresh the current list is kept on error; only an initial load is
        // emptied.
        if (!fragment.refreshing) {
            fragment.setEmpty();
        }
        fragment.runOnUiThread(new LbsInviteFrientsFragment$12(fragment));
        fragment.layoutHolder.friendListView.refreshComplete();
        fragment.refreshing = false;
    }

    @Override
    public final void onLoaded(List<FriendItem> beanList) {
        fragment.showEmptyError();
        // The list comes from the manager singleton rather than beanList, and is copied so
        // excludeMembers removes group members from the copy only.
        fragment.friendList = new ArrayList<FriendItem>(MyFriendsDataManager.getInstance().getFriendItems());
        fragment.excludeMembers(fragment.friendList);
        fragment.dataHolder.setFriendsSorted(fragment.friendList);
        fragment.runOnUiThread(new LbsInviteFrientsFragment$12(fragment));
        fragment.layoutHolder.friendListView.refreshComplete();
        fragment.refreshing = false;
    }
}
