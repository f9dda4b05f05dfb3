/*
 * Receives location results. A failure sets location state 2. A success stores the coordinates as
 * integers scaled by one million and then refreshes the POI list. Start and cancel are ignored.
 */
package com.meltavex.mini.android.live.preview;

import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;

class LivePreRoomActivity$19 implements BDMapLocationImpl$LocateStatusListener {
    private LivePreRoomActivity activity;

    LivePreRoomActivity$19(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocateCancel() {
    }

    @Override
    public final void onLocateFailed(String str) {
        this.activity.setLiveState(2);
    }

    @Override
    public final void onLocateStart() {
    }

    @Override
    public final void onLocateSuccess(double d, double d2) {
        // The cast truncates toward zero, for example 39.9042 becomes 39904200 and -0.0000005
        // becomes 0.
        this.activity.defaultLatitude = (long) (1000000.0d * d);
        this.activity.defaultLongitude = (long) (1000000.0d * d2);
        StringBuilder stringBuilder = new StringBuilder("\u89c6\u9891\u76f4\u64ad\u9884\u76f4\u64ad\u9875 = ");
        stringBuilder.append(this.activity.defaultLatitude);
        stringBuilder.append(" mLonGps = ");
        stringBuilder.append(this.activity.defaultLongitude);
        // The POI request reads the scaled fields set above.
        this.activity.refreshPoiList(true);
    }
}
