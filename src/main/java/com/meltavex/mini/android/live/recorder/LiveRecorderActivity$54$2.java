/*
 * Applies a received gift-ranking page to the list. It advances the page counter and ends any
 * refresh and load-more. It also shows at most 50 rows, sets the footer, and updates the empty
 * view and tabs.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$54$2 implements Runnable {
    private LiveRecorderActivity$54 task;
    private int mode;

    LiveRecorderActivity$54$2(LiveRecorderActivity$54 task, int i) {
        this.task = task;
        this.mode = i;
    }

    @Override
    public void run() {
        // rankingPage counts the pages received: after a reset to 0, the first success makes it 1.
        this.task.activity.rankingPage = this.task.activity.rankingPage + 1;
        if (this.task.activity.isLoadingRanking) {
            this.task.activity.giftRankingListView.refreshComplete();
        }
        // the list shows at most 50 entries
        this.task.activity.giftRankingAdapter.setData(this.task.activity.giftRankingList.size() > 50 ? this.task.activity.giftRankingList.subList(0, 50) : this.task.activity.giftRankingList);
        // The footer shows only when mode is 1 and fewer than 50 rows exist. For example, mode 1
        // with 30 rows shows it, while 60 rows or any other mode hides it.
        if (this.mode == 1 && this.task.activity.giftRankingList.size() < 50) {
            this.task.activity.giftRankingListView.setShowFooter(true, 1);
        } else {
            this.task.activity.giftRankingListView.setHideFooter();
        }
        this.task.activity.giftRankingListView.notifyLoadMoreComplete();
        LiveRecorderActivity.applyEmptyViewFor(this.task.activity, false, this.task.activity.isLoadingRanking);
        LiveRecorderActivity.applyRankingTabsFor(this.task.activity, this.task.activity.rankingTab, this.task.activity.month);
    }
}
