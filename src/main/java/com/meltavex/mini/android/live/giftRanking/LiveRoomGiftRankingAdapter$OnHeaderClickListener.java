/*
 * Callback that receives a model built from a ranking row when its container is tapped.
 */
package com.meltavex.mini.android.live.giftRanking;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

public interface LiveRoomGiftRankingAdapter$OnHeaderClickListener {
    void onHeaderClick(LiveRoomAudienceModel liveRoomAudienceModel);
}
