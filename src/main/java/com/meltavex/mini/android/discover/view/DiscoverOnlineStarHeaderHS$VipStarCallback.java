/*
 * Hook the header hands to DiscoverHistoryHotRank to show or hide its history row.
 */
package com.meltavex.mini.android.discover.view;

public interface DiscoverOnlineStarHeaderHS$VipStarCallback {

    void setHistoryVisible(boolean visible);
}
