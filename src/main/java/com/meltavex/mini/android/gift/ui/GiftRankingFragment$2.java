/*
 * Pull-to-refresh and load-more handler that sets the fragment's paging state and then calls
 * requestRanking.
 */
package com.meltavex.mini.android.gift.ui;

import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

class GiftRankingFragment$2 implements ScrollOverListView$OnPullDownListener {
    private GiftRankingFragment fragment;

    GiftRankingFragment$2(final GiftRankingFragment giftRankingFragment) {
        this.fragment = giftRankingFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.isRefreshing = true;
        this.fragment.pageIndex = 0;
        this.fragment.requestRanking();
    }

    @Override
    public final void onLoadMore() {
        // hasMore is 1 only when the last successful reply reported more pages; otherwise the
        // load-more indicator just closes with no request.
        if (this.fragment.hasMore != 1) {
            this.fragment.listView.notifyLoadMoreComplete();
        } else {
            this.fragment.isRefreshing = false;
            this.fragment.requestRanking();
        }
    }
}
