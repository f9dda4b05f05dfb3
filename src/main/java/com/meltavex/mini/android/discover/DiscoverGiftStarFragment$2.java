/*
 * Pull-down listener that sets isRefreshing before each request, because the response handler
 * reads it to clear the list on refresh and to append on load-more.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

class DiscoverGiftStarFragment$2 implements ScrollOverListView$OnPullDownListener {
    private DiscoverGiftStarFragment fragment;

    DiscoverGiftStarFragment$2(DiscoverGiftStarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.isRefreshing = true;
        this.fragment.requestData();
    }

    @Override
    public final void onLoadMore() {
        this.fragment.isRefreshing = false;
        this.fragment.requestData();
    }
}
