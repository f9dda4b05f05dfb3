/*
 * Database-side step of loadAllList. When not refreshing it first fills groups from local data,
 * then fetches from the server only the groups still not marked loaded.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

class ExpandableFriendsListFragment$5 extends NoArgDBRequest
{
    private ExpandableFriendsListFragment fragment;
    private boolean isRefresh;

    ExpandableFriendsListFragment$5(ExpandableFriendsListFragment owner, boolean refresh)
    {
        fragment = owner;
        isRefresh = refresh;
    }

    @Override
    public final void dbOperation()
    {
        // Local data can mark groups loaded, which lets the checks below skip their network
        // requests.
        if (!isRefresh)
            ExpandableFriendsListFragment.loadLocalDataFor(fragment);
        // afterLoading still posts nothing here unless the friend list is loaded as well.
        if (fragment.disGroupLoaded && fragment.lbsGroupLoaded && fragment.publicAccountLoaded)
        {
            fragment.afterLoading(isRefresh);
            return;
        }
        // Discussion groups go through the XMPP group query; the other two go together in one
        // ServiceProvider batch.
        if (!fragment.disGroupLoaded)
            ExpandableFriendsListFragment.queryGroupListFor(fragment, isRefresh);
        // 尚未加载的分组一起批量请求
        INetRequest[] requests = new INetRequest[3];
        int count = 0;
        // Slots fill from index 0. With LBS loaded and public accounts missing, the public request
        // takes slot 0; with both missing they take slots 0 and 1. Unused slots stay null.
        if (!fragment.lbsGroupLoaded)
        {
            requests[0] = ExpandableFriendsListFragment.createLbsGroupRequestFor(fragment, isRefresh, true);
            count = 1;
        }
        if (!fragment.publicAccountLoaded)
            requests[count] = ExpandableFriendsListFragment.createPublicAccountRequestFor(fragment, isRefresh, true);
        ServiceProvider.runBatch(requests);
    }
}
