/*
 * Callback for a single-car request: either one parsed car or a failure.
 */
package com.meltavex.mini.android.live.car.listener;

import com.meltavex.mini.android.live.car.info.LiveCarInfo;

public interface OnGetCarInfoListener {
    void onFailure();
    void onCarInfo(LiveCarInfo carInfo);
}
