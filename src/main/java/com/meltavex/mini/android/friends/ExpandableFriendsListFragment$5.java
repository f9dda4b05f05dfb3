package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;

/**
 * Runs on the DB thread. Cached data loads only on a first load, not on a refresh.
 */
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
        if (!isRefresh)
            ExpandableFriendsListFragment.access$9100(fragment);
        // When every group source is already loaded, the load finishes with no network call.
        if (fragment.disGroupLoaded && fragment.lbsGroupLoaded && fragment.publicAccountLoaded)
        {
            fragment.afterLoading(isRefresh);
            return;
        }
        if (!fragment.disGroupLoaded)
            ExpandableFriendsListFragment.access$8200(fragment, isRefresh);
        // 尚未加载的分组一起批量请求
        INetRequest[] requests = new INetRequest[3];
        int count = 0;
        if (!fragment.lbsGroupLoaded)
        {
            requests[0] = ExpandableFriendsListFragment.access$6900(fragment, isRefresh, true);
            count = 1;
        }
        if (!fragment.publicAccountLoaded)
            requests[count] = ExpandableFriendsListFragment.access$7500(fragment, isRefresh, true);
        ServiceProvider.runBatch(requests);
    }
}
