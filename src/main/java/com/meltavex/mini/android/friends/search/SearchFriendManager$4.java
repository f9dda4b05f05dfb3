/*
 * Works like the callback used by locateAndSearchFriends, but it goes through
 * requestAllSourcesWithLbs and is started by locateAndSearchAll and locateAndSearchFocusMe. A
 * stored fix also refreshes lastLocateTime, so the next search within five minutes can skip
 * locating.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;

class SearchFriendManager$4 implements BDMapLocationImpl$LocateStatusListener {
    private String key;
    private int page;
    private SearchFriendManager manager;
    SearchFriendManager$4(SearchFriendManager manager, String key, int page) {
        super();
        this.key = key;
        this.page = page;
        this.manager=manager;
    }

    @Override
    public final void onLocateCancel() {
    }

    @Override
    public final void onLocateFailed(String hint) {
        // A failed fix still searches, minus the group request, and that source is marked done.
        this.manager.requestAllSourcesWithLbs(this.page, false);
        return;
    }

    @Override
    public final void onLocateStart() {
    }

    @Override
    public final void onLocateSuccess(double lat, double lon) {
        // Both coordinates go through the same million-fold truncation; for example, 120.25
        // becomes 120250000.
        long scaledLat = ((long) ((lat) * (1.00E+006)));
        long scaledLon = ((long) ((lon) * (1.00E+006)));
        if ((scaledLat != 255000000) || (scaledLon != 255000000)) {
            new StringBuilder("onLocateSuccess local lat = ").append(scaledLat).append(" lon = ")
                    .append(scaledLon);
            this.manager.mLatitude = lat;
            this.manager.mLongitude = lon;
            this.manager.lastLocateTime = System.currentTimeMillis();
        }
        this.manager.requestAllSourcesWithLbs(this.page, true);
        return;
    }
}
