/*
 * Callback for the friend manager request made by loadLocalData. Success copies the items into
 * friendList and fills group 2 with updateGroup2. Success and failure both mark the friend list
 * loaded, while onError leaves the flag alone. It never calls afterLoading itself.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ExpandableFriendsListFragment$8 implements MyFriendsDataManager$ILoadFriendListRequest
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$8(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    @Override
    public final void onFailed()
    {
        fragment.friendListLoaded = true;
    }

    @Override
    public final void onError(JsonObject object)
    {
    }

    @Override
    public final void onLoaded(List<FriendItem> friendItems)
    {
        fragment.friendListLoaded = true;
        fragment.friendList = new ArrayList<FriendItem>(friendItems);
        fragment.dataHolder.updateGroup2(fragment.friendList, false);
    }
}
