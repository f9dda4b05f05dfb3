/*
 * Receives the device location result for the publisher. On success it stores the coordinates
 * scaled to millionths of a degree. It then either reuses the place saved in preferences or hands
 * the locator's data to applyLocation. The saved place is reused when the fix is near the cached
 * coordinates and the "flag" preference is true. A failure posts location state 2, and start and
 * cancel do nothing.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

class InputPublisherFragment$29 implements BDMapLocationImpl$LocateStatusListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$29(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onLocateStart() {
    }

    @Override
    public final void onLocateSuccess(double lat, double lng) {
        // The cast truncates toward zero: 39.9123456 becomes 39912345, and -0.5000001 becomes
        // -500000.
        this.fragment.gpsLat = (long) (lat * 1000000.0d);
        this.fragment.gpsLon = (long) (1000000.0d * lng);
        StringBuilder builder = new StringBuilder("发布新鲜事定位结果 = ");
        builder.append(this.fragment.gpsLat);
        builder.append(" mLonGps = ");
        builder.append(this.fragment.gpsLon);
        builder.append(" mNeed2deflect = ");
        builder.append(this.fragment.needDeflect);
        // The saved place is reused only if three checks pass: both coordinates differ from the
        // 255000000 marker, the "flag" preference is true, and isNearCachedLocation accepts the
        // stored gps_lat/gps_lon against the new fix. Failing any check falls back to
        // applyLocation.
        if (this.fragment.gpsLat == 255000000L || this.fragment.gpsLon == 255000000L || !this.fragment.defaultPrefs.getBoolean("flag", false) || !InputPublisherFragment.isNearCachedLocation(this.fragment, this.fragment.defaultPrefs.getLong("gps_lat", 255000000L), this.fragment.defaultPrefs.getLong("gps_lon", 255000000L), this.fragment.gpsLat, this.fragment.gpsLon)) {
            this.fragment.applyLocation(this.fragment.locator.getLocationData());
        } else {
            try {
                // If parsing or the JsonObject cast throws, poiData keeps its previous value, and
                // the catch below makes the same place_name decision with it.
                this.fragment.poiData = (JsonObject) JsonParser.parseString(this.fragment.defaultPrefs.getString("data", ""));
            } catch (Exception e) {
                if (this.fragment.poiData == null || this.fragment.poiData.getString("place_name") == null) {
                    this.fragment.applyLocation(this.fragment.locator.getLocationData());
                    return;
                } else {
                    this.fragment.poiName = this.fragment.poiData.getString("place_name");
                    this.fragment.poiListJson = this.fragment.defaultPrefs.getString(new StringBuilder().append(Variables.user_id).append("mLbsData").toString(), "");
                    this.fragment.postLocationState(4);
                    return;
                }
            } catch (Throwable th) {
                if (this.fragment.poiData == null || this.fragment.poiData.getString("place_name") == null) {
                    this.fragment.applyLocation(this.fragment.locator.getLocationData());
                } else {
                    this.fragment.poiName = this.fragment.poiData.getString("place_name");
                    this.fragment.poiListJson = this.fragment.defaultPrefs.getString(new StringBuilder().append(Variables.user_id).append("mLbsData").toString(), "");
                    this.fragment.postLocationState(4);
                }
                throw th;
            }
            // A parsed object without place_name also falls back to applyLocation. With one, the
            // name and the user_id + "mLbsData" JSON become current and state 4 is posted.
            if (this.fragment.poiData == null || this.fragment.poiData.getString("place_name") == null) {
                this.fragment.applyLocation(this.fragment.locator.getLocationData());
                return;
            }
            this.fragment.poiName = this.fragment.poiData.getString("place_name");
            this.fragment.poiListJson = this.fragment.defaultPrefs.getString(new StringBuilder().append(Variables.user_id).append("mLbsData").toString(), "");
            this.fragment.postLocationState(4);
        }
    }

    @Override
    public final void onLocateFailed(String reason) {
        // The reason text is not used. Only state 2 is posted, which InputPublisherFragment$30
        // handles with showLocating.
        this.fragment.postLocationState(2);
    }

    @Override
    public final void onLocateCancel() {
    }
}
