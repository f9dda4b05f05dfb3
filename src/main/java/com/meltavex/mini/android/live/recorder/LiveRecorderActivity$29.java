/*
 * Handles a tap on the third ranking tab. It logs the tap, shows the audience rank list in place
 * of the gift ranking list and the empty image, and sets ranking type 3. On a tab change the
 * shared gift list is emptied. Paging restarts at page 0, and a GuardianListUtil is pointed at the
 * room's player and refreshed. The tab headers are updated last.
 */
package com.meltavex.mini.android.live.recorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meltavex.mini.android.profile.guard.GuardianListUtil;
import com.meltavex.mini.android.statisticsLog.OpLog;

class LiveRecorderActivity$29 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$29(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OpLog.forKey("Bq").setSecondKey("Ac").setThirdKey("Ac").submit();
        this.activity.audienceRankListView.setVisibility(View.VISIBLE);
        this.activity.giftRankingListView.setVisibility(View.GONE);
        this.activity.emptyImage.setVisibility(View.GONE);
        LiveRecorderActivity.markRankingRequested(this.activity, true);
        this.activity.rankingType = 3;
        // rankingTab holds the last tab shown. For example, coming from tab 2, 2 != 3, so leftover
        // gift rows are cleared; a repeat tap on this tab keeps them.
        if (this.activity.rankingTab != this.activity.rankingType) {
            this.activity.rankingTab = this.activity.rankingType;
            this.activity.giftRankingList.clear();
            this.activity.giftRankingAdapter.setData(this.activity.giftRankingList);
            this.activity.giftRankingAdapter.notifyDataSetChanged();
        }
        this.activity.isRefresh = true;
        this.activity.rankingPage = 0;
        // Built on the first tap and kept on the activity, so later taps only reset the uid and
        // refresh.
        if (this.activity.guardianListUtil == null) {
            this.activity.guardianListUtil = new GuardianListUtil(2, (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this.activity.audienceRankListView, this.activity);
        }
        this.activity.guardianListUtil.setUid(this.activity.liveRoomInfo.playerId);
        this.activity.guardianListUtil.refresh();
        LiveRecorderActivity.applyRankingTabsFor(this.activity, this.activity.rankingType, this.activity.month);
    }
}
