/*
 * Row click handler that opens DiscoverGuardDetailFragment for one rank entry. It copies the
 * entry's fields into a Bundle under the keys that fragment reads, adds the star-count gap from
 * the adapter's starList, and passes the Bundle to open.
 */
package com.meltavex.mini.android.discover;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class DiscoverGuardRankAdapter$3 implements View.OnClickListener {
    private DiscoverOnlineStarInfo info;
    private DiscoverGuardRankAdapter adapter;
    /**
     * Index into the adapter's starList as bound by getView; the gap lookup reads the list by this
     * index.
     */
    private int position;

    DiscoverGuardRankAdapter$3(DiscoverGuardRankAdapter discoverGuardRankAdapter, DiscoverOnlineStarInfo discoverOnlineStarInfo, int position) {
        this.adapter = discoverGuardRankAdapter;
        this.info = discoverOnlineStarInfo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        OpLog.create("Bs").setPage("Am").setAction("Ba").submit();

        Bundle args = new Bundle();
        args.putLong("user_id", this.info.userId);
        args.putString("user_img", this.info.avatarUrl);
        args.putInt("user_rank", this.info.rank);
        args.putLong("user_star_count", this.info.starCount);
        args.putString("user_name", this.info.userName);
        args.putInt("user_live_star", this.info.redHostFlag);
        args.putInt("user_star", this.info.star);
        args.putLong("user_room_id", this.info.roomId);
        args.putInt("user_live_state", this.info.liveVipState);
        args.putString("vip_logo_url", this.info.vipNewLogo);

        args.putInt("user_planet_type", this.info.nobilityType);
        args.putString("user_planet_logo_url", this.info.nobilityLogo);

        // Difference to the nearest higher-ranked entry with a different star count
        if (this.position != 0) {
            // Scanning starts at position itself, which always matches and is passed over. With
            // counts 500, 300, 300 and position 2, i=1 still matches and i=0 gives 500-300=200; if
            // every earlier count matches, the key is never put.
            for (int i = this.position; i >= 0; i--) {
                if (this.adapter.starList.get(i).starCount != this.adapter.starList.get(this.position).starCount) {
                    args.putLong("user_star_count_sub", this.adapter.starList.get(i).starCount - this.adapter.starList.get(this.position).starCount);
                    break;
                }
            }
        }
        DiscoverGuardDetailFragment.open(this.adapter.activity, args);
    }
}
