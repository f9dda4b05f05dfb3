/*
 * Click handler for the genderIcon on rank rows with a positive roomId: it submits an OpLog event,
 * then opens LiveVideoActivity for the row's roomId and userId.
 */
package com.meltavex.mini.android.discover;

import android.view.View;

import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.statisticsLog.OpLog;

class DiscoverGuardRankAdapter$2 implements View.OnClickListener {
    private DiscoverOnlineStarInfo info;
    private DiscoverGuardRankAdapter adapter;

    DiscoverGuardRankAdapter$2(DiscoverGuardRankAdapter discoverGuardRankAdapter, DiscoverOnlineStarInfo discoverOnlineStarInfo) {
        this.adapter = discoverGuardRankAdapter;
        this.info = discoverOnlineStarInfo;
    }

    @Override
    public void onClick(View view) {
        OpLog.create("Bs").setPage("Am").setAction("Aa").submit();

        // There is no login check here, unlike the head-image handler.
        LiveVideoActivity.open(this.adapter.activity, this.info.roomId, this.info.userId);
    }
}
