/*
 * Pull-to-refresh listener for the gift ranking list. Both gestures reload through
 * requestGiftRankingPage and differ only in the paging state they set first.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

class LiveRecorderActivity$2 implements ScrollOverListView$OnPullDownListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$2(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // A refresh sets isRefresh and restarts at page 0. onLoadMore clears isRefresh and leaves
        // rankingPage as it is.
        this.activity.isRefresh = true;
        this.activity.rankingPage = 0;
        LiveRecorderActivity.requestGiftRankingPage(this.activity, false);
    }

    @Override
    public final void onLoadMore() {
        this.activity.isRefresh = false;
        LiveRecorderActivity.requestGiftRankingPage(this.activity, false);
    }
}
