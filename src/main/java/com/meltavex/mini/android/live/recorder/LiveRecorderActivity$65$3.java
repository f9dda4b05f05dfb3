/*
 * Posted by the ranking response handler when a first type-2 refresh gets error code 1306. It
 * switches to ranking type 1, clearing the shared list and adapter only when the tab actually
 * changes. It then restarts paging from page 0 and requests again.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$65$3 implements Runnable {
    private LiveRecorderActivity$65 response;

    LiveRecorderActivity$65$3(LiveRecorderActivity$65 response) {
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.response.activity.rankingType = 1;
        if (this.response.activity.rankingTab != this.response.activity.rankingType) {
            this.response.activity.rankingTab = this.response.activity.rankingType;
            this.response.activity.giftRankingList.clear();
            this.response.activity.giftRankingAdapter.setData(this.response.activity.giftRankingList);
            this.response.activity.giftRankingAdapter.notifyDataSetChanged();
        }
        this.response.activity.isRefresh = true;
        this.response.activity.rankingPage = 0;
        LiveRecorderActivity.requestGiftRankingPage(this.response.activity, false);
    }
}
