/*
 * Runnable that the car-by-type handler posts after a successful parse; it passes the parsed car
 * to the handler's listener through onCarInfo.
 */
package com.meltavex.mini.android.live.car.model;

import com.meltavex.mini.android.live.car.info.LiveCarInfo;

class LiveCarModel$4$3 implements Runnable {
    private LiveCarModel$4 response;
    private LiveCarInfo carInfo;

    LiveCarModel$4$3(LiveCarModel$4 response, LiveCarInfo carInfo) {
        this.response = response;
        this.carInfo = carInfo;
    }

    @Override
    public void run() {
        this.response.listener.onCarInfo(this.carInfo);
    }
}
