/*
 * Click handler of the search hint. It hands the data holder and hint text to SearchFriendManager,
 * builds one search list from all loaded groups and opens the animated search result.
 * searchAnimationPending tells onResume to hide the title bar again when the user comes back.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

import com.meltavex.mini.android.friends.search.SearchFriendAnimationUtil;
import com.meltavex.mini.android.friends.search.SearchFriendManager;

import java.util.ArrayList;
import java.util.List;

class ExpandableFriendsListFragment$3 implements View.OnClickListener
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$3(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onClick(View view)
    {
        fragment.searchAnimationPending = true;
        // The hint text is a string resource looked up by its raw id.
        SearchFriendManager.getInstance().setSearchHintText(fragment.getResources().getString(2131755770));
        SearchFriendManager.getInstance().setFriendsDataHolder(fragment.dataHolder);
        List<FriendItem> searchList = new ArrayList<FriendItem>();
        // The search list runs in this order: discussion groups, LBS groups, friends, then public
        // accounts. Discussion groups are left out when the list was opened from chat, and null or
        // empty lists add nothing.
        if ((fragment.disGroupList != null) && (fragment.disGroupList.size() > 0) && (!fragment.fromChat))
            searchList.addAll(fragment.disGroupList);
        if ((fragment.lbsGroupList != null) && (fragment.lbsGroupList.size() > 0))
            searchList.addAll(fragment.lbsGroupList);
        if ((fragment.friendList != null) && (fragment.friendList.size() > 0))
            searchList.addAll(fragment.friendList);
        if ((fragment.publicAccountList != null) && (fragment.publicAccountList.size() > 0))
            searchList.addAll(fragment.publicAccountList);
        SearchFriendAnimationUtil.setAnimating(fragment.fromChat);
        SearchFriendAnimationUtil.hideTitleBarAndOpenResult(fragment.activity, fragment.view, fragment.parentGroup, 0, searchList, fragment.mUserId, fragment.mUserName);
    }
}
