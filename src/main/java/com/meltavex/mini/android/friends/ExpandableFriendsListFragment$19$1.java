/*
 * Runs loadLbsGroupData(true) on the database side, which pushes the holder's LBS groups into
 * group 1 even when they are empty. It then refreshes the adapter on the UI thread.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ExpandableFriendsListFragment$19$1 extends SampleDBUIRequest
{
    private ExpandableFriendsListFragment$19 receiver;

    ExpandableFriendsListFragment$19$1(ExpandableFriendsListFragment$19 owner)
    {
        receiver = owner;
    }

    @Override
    public void dbOperation()
    {
        receiver.fragment.loadLbsGroupData(true);
    }

    @Override
    public void onDbOperationFinishInUI()
    {
        receiver.fragment.adapter.refreshData();
    }
}
