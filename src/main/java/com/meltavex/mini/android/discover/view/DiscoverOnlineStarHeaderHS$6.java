/*
 * Click handler for a card's live icon. When the star has a positive roomId, it commits an OpLog
 * entry and starts LiveVideoActivity for that room and user. A roomId of zero or less makes the
 * tap do nothing.
 */
package com.meltavex.mini.android.discover.view;

import android.view.View;

import com.meltavex.mini.android.discover.DiscoverOnlineStarInfo;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.statisticsLog.OpLog;

class DiscoverOnlineStarHeaderHS$6 implements View.OnClickListener {
    private DiscoverOnlineStarInfo info;
    private DiscoverOnlineStarHeaderHS outer;

    DiscoverOnlineStarHeaderHS$6(DiscoverOnlineStarHeaderHS outer, DiscoverOnlineStarInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (info.roomId > 0) {
            OpLog.forKey("Bl").subKey("La").commit();
            LiveVideoActivity.startLive(outer.activity, info.roomId, info.userId);
        }
    }
}
