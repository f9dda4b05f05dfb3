/*
 * Receives the results of the locate started by startLocating. An error posts state 2, the
 * locating prompt. Success copies the coordinates and place info into the dialog and asks the
 * server for nearby places. Start and cancel do nothing.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener;
import com.meltavex.mini.utils.json.JsonObject;

class CommonDialogForShare$12 implements BaseLocationImpl$LocateStatusListener {
    private CommonDialogForShare share;

    CommonDialogForShare$12(CommonDialogForShare share) {
        this.share = share;
    }

    @Override
    public final void onLocateCancel() {
    }

    @Override
    public final void onLocateError() {
        share.postState(2);
    }

    @Override
    public final void onLocateStart() {
    }

    @Override
    public final void onLocateSuccess(long latGps, long lonGps,
                                      JsonObject info, int locateType,
                                      boolean needDeflect, boolean isBaidu) {
        share.gpsLat = latGps;
        share.gpsLon = lonGps;
        share.poiInfo = info;
        share.locateType = locateType;
        // The dialog's needDeflect field takes isBaidu, while the needDeflect argument goes to
        // requestLocation, which stores it as the locator's cache-hit flag.
        share.needDeflect = isBaidu;
        share.requestLocation(needDeflect);
    }
}
