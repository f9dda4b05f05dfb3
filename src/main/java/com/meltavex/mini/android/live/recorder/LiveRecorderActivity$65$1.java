/*
 * Runs on the UI thread to switch the gift ranking to type 1. When the shown tab differs, it
 * empties the shared giftRankingList and pushes the empty list to the adapter. It then resets
 * paging and requests the ranking again.
 */
package com.meltavex.mini.android.live.recorder;

class LiveRecorderActivity$65$1 implements Runnable {
    private LiveRecorderActivity$65 response;

    LiveRecorderActivity$65$1(LiveRecorderActivity$65 response) {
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
        // These two assignments mark the coming request as a fresh first page, so later handlers
        // treat its result as a refresh.
        this.response.activity.isRefresh = true;
        this.response.activity.rankingPage = 0;
        LiveRecorderActivity.requestGiftRankingPage(this.response.activity, false);
    }
}
