/*
 * Runs on the application handler after the friend manager delivers a list. It ends the progress
 * bar, redraws and rebuilds the letter index without waiting for the other groups.
 */
package com.meltavex.mini.android.friends;

class ExpandableFriendsListFragment$7 implements Runnable
{
    private ExpandableFriendsListFragment fragment;
    private boolean isRefresh;

    ExpandableFriendsListFragment$7(ExpandableFriendsListFragment owner, boolean refresh)
    {
        fragment = owner;
        isRefresh = refresh;
    }

    @Override
    public void run()
    {
        if (fragment.hasProgressBar() && fragment.isProgressBarShowing())
            fragment.onRefreshEnd();
        if (isRefresh)
            fragment.listView.resetStateDelayed();
        fragment.adapter.refreshData();
        ExpandableFriendsListFragment.updateLetterIndexFor(fragment, isRefresh, false);
        // needsExpandAll starts true and is cleared here, so the groups are expanded only on the
        // first delivery.
        if (fragment.needsExpandAll)
        {
            ExpandableFriendsListFragment.expandAllGroupsFor(fragment, isRefresh);
            fragment.needsExpandAll = false;
        }
    }
}
