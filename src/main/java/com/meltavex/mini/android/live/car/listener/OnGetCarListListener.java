/*
 * Callback for a car-list request: either a list of parsed cars or a failure.
 */
package com.meltavex.mini.android.live.car.listener;

import com.meltavex.mini.android.live.car.info.LiveCarInfo;

import java.util.List;

public interface OnGetCarListListener {
    void onFailure();
    void onCarList(List<LiveCarInfo> list);
}
