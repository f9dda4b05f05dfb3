/*
 * Pull-down listener that turns list gestures into loads: a refresh restarts from page 1 with
 * hasMore reset, while load-more keeps the current page.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

class LiveFollowAggregateFragment$2 implements ScrollOverListView$OnPullDownListener {

    private LiveFollowAggregateFragment fragment;

    LiveFollowAggregateFragment$2(LiveFollowAggregateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Tells the response handler to finish the pull-down and, on failure, clear the items.
        fragment.isRefreshing = true;
        fragment.pageIndex = 1;
        fragment.hasMore = true;
        fragment.loadFollowList(false);
    }

    @Override
    public final void onLoadMore() {
        // Cleared so a failed load-more can show its network-error toast.
        fragment.isRefreshing = false;
        fragment.reloadFollowList(false);
    }
}
