/*
 * Click handler for the gift ranking tab. It logs the click, shows giftRankingListView in place of
 * the audience list and sets rankingType to 1. It then reloads page 0, updates the tab display for
 * the current month and scrolls to the top.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class LiveRecorderActivity$28 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$28(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OpLog.forKey("Bq").withSubKey("Ac").withDetail("Aa").submit();
        this.activity.audienceRankListView.setVisibility(View.GONE);
        this.activity.giftRankingListView.setVisibility(View.VISIBLE);
        this.activity.emptyImage.setVisibility(View.GONE);
        LiveRecorderActivity.markRankingRequested(this.activity, true);
        this.activity.rankingType = 1;
        // The list is emptied only when the tab actually changes. Switching from another tab
        // clears the adapter so the old tab's rows are not shown while page 0 loads. Tapping tab 1
        // again keeps the current rows until the reload replaces them.
        if (this.activity.rankingTab != this.activity.rankingType) {
            this.activity.rankingTab = this.activity.rankingType;
            this.activity.giftRankingList.clear();
            this.activity.giftRankingAdapter.setData(this.activity.giftRankingList);
            this.activity.giftRankingAdapter.notifyDataSetChanged();
        }
        this.activity.isRefresh = true;
        this.activity.rankingPage = 0;
        LiveRecorderActivity.requestGiftRankingPage(this.activity, false);
        LiveRecorderActivity.applyRankingTabsFor(this.activity, this.activity.rankingType, this.activity.month);
        this.activity.giftRankingListView.setSelection(0);
    }
}
