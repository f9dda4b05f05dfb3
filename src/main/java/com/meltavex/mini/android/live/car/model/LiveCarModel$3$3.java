/*
 * Runnable that the car-by-id handler posts after a successful parse; it passes the parsed car to
 * the handler's listener through onCarInfo.
 */
package com.meltavex.mini.android.live.car.model;

import com.meltavex.mini.android.live.car.info.LiveCarInfo;

class LiveCarModel$3$3 implements Runnable {
    private LiveCarModel$3 response;
    private LiveCarInfo carInfo;

    LiveCarModel$3$3(LiveCarModel$3 response, LiveCarInfo carInfo) {
        this.response = response;
        this.carInfo = carInfo;
    }

    @Override
    public void run() {
        this.response.listener.onCarInfo(this.carInfo);
    }
}
