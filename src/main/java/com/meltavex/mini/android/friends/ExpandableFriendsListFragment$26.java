/*
 * Receiver for updateIncSyncAction. While an activity is set, it reloads the friend list through
 * the friend manager as a refresh.
 */
package com.meltavex.mini.android.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExpandableFriendsListFragment$26 extends BroadcastReceiver
{
    private ExpandableFriendsListFragment fragment;

    ExpandableFriendsListFragment$26(ExpandableFriendsListFragment owner)
    {
        fragment = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (fragment.activity != null)
            fragment.loadFriendManagerData(true);
    }
}
