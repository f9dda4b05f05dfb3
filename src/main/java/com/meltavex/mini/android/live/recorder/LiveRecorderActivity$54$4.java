/*
 * Ends a ranking load that brought no page. It stops the refresh and load-more indicators and
 * leaves the rows and rankingPage unchanged.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.utils.Methods;

class LiveRecorderActivity$54$4 implements Runnable {
    private LiveRecorderActivity$54 task;

    LiveRecorderActivity$54$4(LiveRecorderActivity$54 task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.activity.isLoadingRanking) {
            this.task.activity.giftRankingListView.refreshComplete();
        }
        this.task.activity.giftRankingListView.notifyLoadMoreComplete();
        // Unlike the success path, which passes false, the first flag here is true when no network
        // is available.
        LiveRecorderActivity.applyEmptyViewFor(this.task.activity, !Methods.isNetworkAvailable(), this.task.activity.isLoadingRanking);
        LiveRecorderActivity.applyRankingTabsFor(this.task.activity, this.task.activity.rankingTab, this.task.activity.month);
    }
}
