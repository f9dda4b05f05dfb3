/*
 * Location callback for the aggregated friend search started by locateAndSearchFriends or
 * locateAndSearchSpecificId. On a fix it stores the coordinates on the manager and sends the full
 * batch, including the group request. On a failure it sends the batch without the group request.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;

class SearchFriendManager$3 implements BDMapLocationImpl$LocateStatusListener {
    private String key;
    private int page;
    private SearchFriendManager manager;
    SearchFriendManager$3(SearchFriendManager manager, String key, int page) {
        super();
        this.manager=manager;
        this.key = key;
        this.page = page;
    }

    @Override
    public final void onLocateCancel() {
    }

    @Override
    public final void onLocateFailed(String hint) {
        this.manager.requestAllSources(this.page, false);
        return;
    }

    @Override
    public final void onLocateStart() {
    }

    @Override
    public final void onLocateSuccess(double lat, double lon) {
        // Scaling by a million and truncating turns 31.5 into 31500000. The fix is skipped only
        // when both scaled values equal 255000000.
        long scaledLat = (((long) ((lat) * (1.00E+006))));
        long scaledLon = (((long) (lon*1000000)));
        if ((scaledLat != 255000000) || (scaledLon != 255000000)) {
            new StringBuilder("onLocateSuccess local lat = ").append(scaledLat).append(" lon = ")
            .append(scaledLon);
            this.manager.mLatitude = lat;
            this.manager.mLongitude = lon;
            this.manager.lastLocateTime = System.currentTimeMillis();
        }
        // This runs even when the fix was skipped, and then uses the coordinates already held.
        this.manager.requestAllSources(this.page, true);
        return;
    }
}
