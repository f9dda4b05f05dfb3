/*
 * Pull-down listener shared by the three tab lists.
 */
package com.meltavex.mini.android.like.likeRanking;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import com.meltavex.mini.android.view.ScrollOverListView;

class LikeRankingFragment$7 implements ScrollOverListView$OnPullDownListener {
    private LikeRankingFragment fragment;

    LikeRankingFragment$7(LikeRankingFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onRefresh() {
        // A refresh restarts the selected tab at page 0 and replaces its list when the response
        // arrives.
        fragment.refreshing = true;
        fragment.pagerHolders.get(fragment.topTabAdapter.selectedPosition).page = 0;
        fragment.requestData();
    }

    @Override
    public final void onLoadMore() {
        // Load-more keeps the page counter that the last success advanced, and the response is
        // appended.
        fragment.refreshing = false;
        fragment.requestData();
    }
}
