/*
 * Handles a tap on the second ranking tab. It logs the tap, shows the gift ranking list, hides the
 * audience rank list and the empty image, and sets ranking type 2. A tab change clears the shared
 * gift list; the first page is then requested from page 0. The tab headers are updated and the
 * list is scrolled back to its top.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class LiveRecorderActivity$30 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$30(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OpLog.forKey("Bq").setSecondKey("Ac").setThirdKey("Ab").submit();
        this.activity.audienceRankListView.setVisibility(View.GONE);
        this.activity.giftRankingListView.setVisibility(View.VISIBLE);
        this.activity.emptyImage.setVisibility(View.GONE);
        LiveRecorderActivity.markRankingRequested(this.activity, true);
        this.activity.rankingType = 2;
        // For example, switching here from tab 3 empties the list it filled, while a repeat tap on
        // tab 2 keeps the current rows.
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
