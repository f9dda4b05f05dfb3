/*
 * Ranking header click listener that passes the tapped LiveRoomAudienceModel straight to
 * showAudienceCard. Tapping a ranked user opens the same card as tapping a gift sender.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter$OnHeaderClickListener;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class LiveRecorderActivity$27 implements LiveRoomGiftRankingAdapter$OnHeaderClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$27(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHeaderClick(LiveRoomAudienceModel liveRoomAudienceModel) {
        this.activity.showAudienceCard(liveRoomAudienceModel);
    }
}
