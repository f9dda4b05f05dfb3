/*
 * Callback for the friend manager request made by loadFriendManagerData. A loaded list replaces
 * the fragment's friendList, is sorted into group 2 and is redrawn through postAfterLoading
 * without waiting for the other groups. A failure calls afterLoading, and an error broadcasts the
 * relogin action that $25 handles.
 */
package com.meltavex.mini.android.friends;

import android.content.Intent;

import com.meltavex.mini.utils.PinyinUtils;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ExpandableFriendsListFragment$27 implements MyFriendsDataManager$ILoadFriendListRequest
{
    private ExpandableFriendsListFragment fragment;
    private boolean isRefresh;

    ExpandableFriendsListFragment$27(ExpandableFriendsListFragment owner, boolean refresh)
    {
        fragment = owner;
        isRefresh = refresh;
    }

    @Override
    public final void onFailed()
    {
        fragment.afterLoading(isRefresh);
    }

    @Override
    public final void onError(JsonObject object)
    {
        Intent intent = new Intent(ExpandableFriendsListFragment.reloginIncSyncAction);
        if (fragment.activity != null)
            fragment.activity.sendBroadcast(intent);
    }

    @Override
    public final void onLoaded(List<FriendItem> friendItems)
    {
        // A non-empty list is cleared and refilled in place; a null or empty one is replaced by a
        // new list.
        if ((fragment.friendList != null) && (fragment.friendList.size() > 0))
            fragment.friendList.clear();
        else
            fragment.friendList = new ArrayList<FriendItem>();
        fragment.friendList.addAll(friendItems);
        fragment.dataHolder.updateSortedGroup2(fragment.friendList, false);
        PinyinUtils.release();
        // The loaded flag is set before the redraw is posted, so any later afterLoading call
        // counts the friend list as done.
        fragment.friendListLoaded = true;
        fragment.postAfterLoading(isRefresh);
    }
}
