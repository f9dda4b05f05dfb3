/*
 * Finishes a failed ranking request on the UI thread: it stops the refresh and load-more
 * indicators, updates the empty view and redraws the ranking tabs without touching the list data.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.utils.Methods;

class LiveRecorderActivity$65$4 implements Runnable {
    private LiveRecorderActivity$65 response;

    LiveRecorderActivity$65$4(LiveRecorderActivity$65 response) {
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.response.activity.isRefresh) {
            this.response.activity.giftRankingListView.refreshComplete();
        }
        this.response.activity.giftRankingListView.notifyLoadMoreComplete();
        // false ^ x equals x, so this flag is true exactly when the network is available.
        LiveRecorderActivity.applyEmptyViewFor(this.response.activity, false ^ Methods.isNetworkAvailable(), this.response.activity.isRefresh);
        LiveRecorderActivity.applyRankingTabsFor(this.response.activity, this.response.activity.rankingType, this.response.activity.month);
    }
}
