/*
 * Forwards a header click from the gift-ranking adapter straight to handleAudienceClick, so
 * ranking headers share the audience handling used by the barrage and gift-show clicks.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingAdapter$OnHeaderClickListener;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;

class BaseLiveRoomFragment$37 implements LiveRoomGiftRankingAdapter$OnHeaderClickListener
{
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$37(BaseLiveRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onHeaderClick(LiveRoomAudienceModel audience)
    {
        // The model is passed on as received, with no null check.
        this.fragment.handleAudienceClick(audience);
    }
}
