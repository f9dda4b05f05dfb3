/*
 * Click handler that opens the gift ranking panel. It reloads the first page, plays the scale-in
 * animation and gives the panel focus.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;

class LiveRecorderActivity$25 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$25(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The handler only acts while rankingLayout is not visible. Repeat clicks on an open panel
        // therefore neither reload page 0 nor replay the animation.
        if (this.activity.rankingLayout.getVisibility() != View.VISIBLE) {
            this.activity.isRefresh = true;
            this.activity.rankingPage = 0;
            LiveRecorderActivity.requestGiftRankingPage(this.activity, false);
            LiveRoomGiftRankingHelper.startScaleAnimation(this.activity.rankingLayout, true);
            this.activity.rankingLayout.requestFocus();
        }
    }
}
