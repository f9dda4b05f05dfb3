package com.meltavex.mini.android.live.fansgroup;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

/**
 * Click on a ranking row. It logs key Gf with action Ba, then passes the row's playerId to
 * updateFansState.
 */
class FansGroupManager$GroupRankingListAdapter$1 implements View.OnClickListener {
    private FansGroupManager$FansGroupRankingInfo info;
    private FansGroupManager$GroupRankingListAdapter adapter;

    FansGroupManager$GroupRankingListAdapter$1(
            FansGroupManager$GroupRankingListAdapter fansGroupManagergrouprankinglistadapter,
            FansGroupManager$FansGroupRankingInfo fansgrouprankinginfo) {
        adapter = fansGroupManagergrouprankinglistadapter;
        info = fansgrouprankinginfo;

    }

    @Override
    public void onClick(View view) {
        OpLog.forKey("Gf").withAction("Ba").submit();
        adapter.updateFansState(info.playerId);
    }
}
