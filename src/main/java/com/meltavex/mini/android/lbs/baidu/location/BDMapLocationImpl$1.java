/*
 * Turns one Baidu location result into a single outcome for the caller and writes that outcome
 * back to the owning BDMapLocationImpl. BDMapLocationImpl.startLocate creates one instance per
 * request. A GPS, network or offline fix counts as success. Every other location type is a failure
 * that carries a message.
 */
package com.meltavex.mini.android.lbs.baidu.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

/**
 * One-shot callback. It maps the SDK result to success or failure on the status listener, records
 * the outcome through setLocated, then unregisters itself and stops the client.
 */
final class BDMapLocationImpl$1 implements BDLocationListener {
    private BDMapLocationImpl impl;
    private BDMapLocationImpl$LocateStatusListener listener;

    BDMapLocationImpl$1(BDMapLocationImpl impl, BDMapLocationImpl$LocateStatusListener listener) {
        this.impl = impl;
        this.listener = listener;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        // This is the default failure message. It is kept for any type that is not a fix, a server
        // error, a network exception or a criteria exception.
        String result = "请求定位失败，请稍候再试！";
        int locType = bdLocation.getLocType();
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation) {
            // The flag and the stored fix are set before onLocateSuccess, so a listener that reads
            // getLocated or getLocationData inside the callback sees the new fix.
            this.impl.setLocated(true);
            this.impl.setLocationData(bdLocation);
            double lat = bdLocation.getLatitude();
            double lon = bdLocation.getLongitude();
            this.listener.onLocateSuccess(lat, lon);
        } else {
            if (locType == BDLocation.TypeServerError || locType == BDLocation.TypeNetWorkException
                    || locType == BDLocation.TypeCriteriaException) {
                this.impl.setLocated(false);
                if (locType == BDLocation.TypeServerError) {
                    // A server error gets its own message. Network and criteria exceptions share
                    // the localized Network_error resource string.
                    result = "服务端定位失败，请您检查是否禁用获取位置信息权限。";
                } else if (locType == BDLocation.TypeNetWorkException || locType == BDLocation.TypeCriteriaException) {
                    result = RenrenApplication.getContext().getResources().getString(R.string.Network_error);
                }
                this.listener.onLocateFailed(result);
            } else {
                this.impl.setLocated(false);
                this.listener.onLocateFailed(result);
            }
        }
        // This runs after every branch, so a failed attempt also ends the session, and each
        // further fix needs another startLocate call.
        this.impl.unregisterListener(this);
        this.impl.onStop();
    }
}
