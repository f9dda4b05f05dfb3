/*
 * Same reset as the other tab-1 runnable: it selects ranking tab 1, drops rows left from another
 * type and reloads from page 0.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$54$3 implements Runnable {
    private LiveRecorderActivity$54 task;

    LiveRecorderActivity$54$3(LiveRecorderActivity$54 task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.rankingTab = 1;
        // rankingType records which ranking the shown rows belong to, so comparing it with the tab
        // decides whether the old rows must go.
        if (this.task.activity.rankingType != this.task.activity.rankingTab) {
            this.task.activity.rankingType = this.task.activity.rankingTab;
            this.task.activity.giftRankingList.clear();
            this.task.activity.giftRankingAdapter.setData(this.task.activity.giftRankingList);
            this.task.activity.giftRankingAdapter.notifyDataSetChanged();
        }
        this.task.activity.isLoadingRanking = true;
        this.task.activity.rankingPage = 0;
        LiveRecorderActivity.requestGiftRankingPage(this.task.activity, false);
    }
}
