/*
 * Click handler for the first ranking tab. It switches to tab 0 if needed, then clears the first
 * list and reloads it.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.View;

class FansGroupManager$9 implements View.OnClickListener {
    private FansGroupManager manager;

    FansGroupManager$9(FansGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        if (this.manager.currentTab != 0) {
            this.manager.currentTab = 0;
            this.manager.rankAdapter.setRankingList(this.manager.firstRankList);
            this.manager.firstTabView.setVisibility(View.VISIBLE);
            this.manager.secondTabView.setVisibility(View.INVISIBLE);
        }
        // The list is cleared even when tab 0 was already active, so every click fetches a fresh
        // ranking instead of adding to the old one.
        this.manager.firstRankList.clear();
        this.manager.reloadRankList();
    }
}
