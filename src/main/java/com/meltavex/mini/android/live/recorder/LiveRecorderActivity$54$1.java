/*
 * Switches the gift ranking to tab 1 and reloads it from the first page.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$54$1 implements Runnable {
    private LiveRecorderActivity$54 task;

    LiveRecorderActivity$54$1(LiveRecorderActivity$54 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.rankingTab = 1;
        // The rows are cleared only when they belong to another ranking type; a repeat on tab 1
        // keeps them visible until the new page arrives.
        if (this.task.activity.rankingType != this.task.activity.rankingTab) {
            this.task.activity.rankingType = this.task.activity.rankingTab;
            this.task.activity.giftRankingList.clear();
            this.task.activity.giftRankingAdapter.setData(this.task.activity.giftRankingList);
            this.task.activity.giftRankingAdapter.notifyDataSetChanged();
        }
        // The completion runnables read isLoadingRanking to end the pull-to-refresh, and page 0
        // restarts paging.
        this.task.activity.isLoadingRanking = true;
        this.task.activity.rankingPage = 0;
        LiveRecorderActivity.requestGiftRankingPage(this.task.activity, false);
    }
}
