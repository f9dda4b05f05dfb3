/*
 * Pull-down listener for the other card's fans list. Refresh does nothing, and load-more requests
 * more fans while fewer are loaded than the card's fans count.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

class FansGroupManager$22 implements ScrollOverListView$OnPullDownListener {
    private FansGroupManager manager;

    FansGroupManager$22(FansGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onLoadMore() {
        // With fansCount 45 and 40 fans loaded, another request is made; once 45 are loaded,
        // nothing more is requested.
        if (this.manager.otherCardInfo.fansList.size() < this.manager.otherCardInfo.fansCount) {
            FansGroupManager.loadMoreFans(this.manager, this.manager.otherCardInfo.playerId, false);
        }
    }
}
