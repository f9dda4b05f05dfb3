/*
 * Runs loadDisGroupData(true) on the database side, which pushes the holder's discussion groups
 * into group 0 even when they are empty. It then refreshes the adapter on the UI thread.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ExpandableFriendsListFragment$18$1 extends SampleDBUIRequest
{
    private ExpandableFriendsListFragment$18 receiver;

    ExpandableFriendsListFragment$18$1(ExpandableFriendsListFragment$18 owner)
    {
        receiver = owner;
    }

    @Override
    public void dbOperation()
    {
        receiver.fragment.loadDisGroupData(true);
    }

    @Override
    public void onDbOperationFinishInUI()
    {
        receiver.fragment.adapter.refreshData();
    }
}
