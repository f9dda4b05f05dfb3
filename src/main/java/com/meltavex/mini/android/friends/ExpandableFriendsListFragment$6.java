package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.utils.Methods;

/**
 * Runs on the application handler once afterLoading finds all four groups loaded, and turns the
 * combined result into UI.
 */
class ExpandableFriendsListFragment$6 implements Runnable
{
    private ExpandableFriendsListFragment fragment;
    private boolean isRefresh;
    private boolean isError;
    private String errorMsg;
    private boolean isEmpty;

    ExpandableFriendsListFragment$6(ExpandableFriendsListFragment owner, boolean refresh, boolean error, String message, boolean empty)
    {
        fragment = owner;
        isRefresh = refresh;
        isError = error;
        errorMsg = message;
        isEmpty = empty;
    }

    @Override
    public void run()
    {
        if (fragment.hasProgressBar() && fragment.isProgressBarShowing())
            fragment.onRefreshEnd();
        // On a pull refresh, the list header either shows the error message or resets its state.
        if (isRefresh)
        {
            if (isError)
            {
                new StringBuilder("afterLoading refreshError mErrorMsg = ").append(errorMsg);
                fragment.listView.showInfo(errorMsg);
            }
            else
            {
                fragment.listView.resetStateDelayed();
            }
        }
        // When empty, an error outside a refresh shows a toast and stops; with no error nothing
        // more happens.
        if (isEmpty)
        {
            if (isError && !isRefresh)
            {
                Methods.showToast(errorMsg, false);
                return;
            }
        }
        else
        {
            if (isError && !isRefresh)
                Methods.showToast(errorMsg, false);
            // Non-empty data is redrawn, the letter index rebuilt and groups with children
            // expanded; on a refresh expandAllGroups also jumps to the top.
            fragment.adapter.refreshData();
            ExpandableFriendsListFragment.updateLetterIndexFor(fragment, isRefresh, isError);
            ExpandableFriendsListFragment.expandAllGroupsFor(fragment, isRefresh);
        }
    }
}
