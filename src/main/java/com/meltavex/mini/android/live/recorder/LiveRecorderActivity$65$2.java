/*
 * Applies a parsed ranking page on the UI thread. It advances the page counter and ends the
 * pull-to-refresh indicator if this was a refresh. It shows at most the first 50 entries and
 * decides whether the load-more footer appears. It then updates the empty view and the ranking
 * tabs.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$65$2 implements Runnable {
    private LiveRecorderActivity$65 response;
    private final int hasMore;

    LiveRecorderActivity$65$2(LiveRecorderActivity$65 response, int hasMore) {
        this.response = response;
        this.hasMore = hasMore;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.response.activity.rankingPage = this.response.activity.rankingPage + 1;
        if (this.response.activity.isRefresh) {
            this.response.activity.giftRankingListView.refreshComplete();
        }
        // subList is a view over giftRankingList, not a copy; for example, 73 held entries show
        // entries 0 to 49.
        this.response.activity.giftRankingAdapter.setData(this.response.activity.giftRankingList.size() > 50 ? this.response.activity.giftRankingList.subList(0, 50) : this.response.activity.giftRankingList);
        // The footer shows only while has_more is 1 and fewer than 50 entries are held, so loading
        // stops at the 50 cap.
        if (this.hasMore == 1 && this.response.activity.giftRankingList.size() < 50) {
            this.response.activity.giftRankingListView.setShowFooter(true, 1);
        } else {
            this.response.activity.giftRankingListView.setHideFooter();
        }
        this.response.activity.giftRankingListView.notifyLoadMoreComplete();
        LiveRecorderActivity.applyEmptyViewFor(this.response.activity, false, this.response.activity.isRefresh);
        LiveRecorderActivity.applyRankingTabsFor(this.response.activity, this.response.activity.rankingType, this.response.activity.month);
    }
}
