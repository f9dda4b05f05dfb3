/*
 * Runnable that the car-by-id handler posts when parsing returns null; it holds the handler and
 * the raw response object.
 */
package com.meltavex.mini.android.live.car.model;

import com.meltavex.mini.utils.json.JsonObject;

class LiveCarModel$3$2 implements Runnable {
    private LiveCarModel$3 response;
    private JsonObject object;

    LiveCarModel$3$2(LiveCarModel$3 response, JsonObject object) {
        this.response = response;
        this.object = object;
    }

    @Override
    public void run() {
    }
}
