/*
 * Runnable posted in mock mode by the car-by-id handler; it hands one sample car to that handler's
 * listener.
 */
package com.meltavex.mini.android.live.car.model;

class LiveCarModel$3$1 implements Runnable {
    private LiveCarModel$3 response;

    LiveCarModel$3$1(LiveCarModel$3 response) {
        this.response = response;
    }

    @Override
    public void run() {
        this.response.listener.onCarInfo(LiveCarModel.createMockCarInfo());
    }
}
