/*
 * Implements VipStarCallback for the header by showing or hiding the history row's rankLayout,
 * using GONE so a hidden row takes no space.
 */
package com.meltavex.mini.android.discover.view;

import android.view.View;

class DiscoverOnlineStarHeaderHS$2 implements DiscoverOnlineStarHeaderHS$VipStarCallback {
    private DiscoverOnlineStarHeaderHS outer;


    DiscoverOnlineStarHeaderHS$2(DiscoverOnlineStarHeaderHS outer) {
        this.outer = outer;
    }

    @Override
    public final void setHistoryVisible(boolean visible) {
        outer.historyHolder.rankLayout.setVisibility(visible ? View.VISIBLE: View.GONE);
    }
}
