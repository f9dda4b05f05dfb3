/*
 * Location callback for the group-only search of MODE_LBS_GROUP. A fix is stored, and one group
 * request is sent with the key and page captured when locating began. A failed fix is reported
 * only while the manager is still in that mode and has a listener.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.utils.Methods;

class SearchFriendManager$5 implements BDMapLocationImpl$LocateStatusListener {
    private String searchKey;
    private int searchPage;
    private SearchFriendManager manager;
    SearchFriendManager$5(SearchFriendManager manager,String searchKey, int searchPage) {
        super();
        this.searchKey = searchKey;
        this.searchPage = searchPage;
        this.manager=manager;
    }

    @Override
    public final void onLocateCancel() {
    }

    @Override
    public final void onLocateFailed(String hint) {
        // In any other mode the failure is dropped with no callback.
        if (manager.mMode != SearchFriendManager$SearchMode.MODE_LBS_GROUP) {
            return;
        } else {
            if (manager.loadListener != null) {
                manager.loadListener.onSearchFailed();
                // The toast text is the hint supplied by the location service.
                Methods.showToast(hint, false);
            }
        }
        return;
    }

    @Override
    public final void onLocateStart() {
    }

    @Override
    public final void onLocateSuccess(double lat, double lon) {
        long scaledLat = (((long) ((lat) * (1.00E+006))));
        long scaledLon = (((long) (lon*1000000)));
        if ((scaledLat != 255000000) || (scaledLon != 255000000)) {
            new StringBuilder("onLocateSuccess local lat = ").append(scaledLat).append(" lon = ")
            .append(scaledLon);
            manager.mLatitude = lat;
            manager.mLongitude = lon;
            manager.lastLocateTime = System.currentTimeMillis();
        }
        // If the search key changed while locating, the handler discards the group reply for this
        // captured key.
        manager.requestSearchLbsGroup(this.searchKey, this.searchPage, false);
        return;
    }
}
