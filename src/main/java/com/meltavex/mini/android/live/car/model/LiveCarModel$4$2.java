/*
 * Runnable that the car-by-type handler posts when parsing returns null; it holds the handler and
 * the raw response object.
 */
package com.meltavex.mini.android.live.car.model;

import com.meltavex.mini.utils.json.JsonObject;

class LiveCarModel$4$2 implements Runnable {
    private LiveCarModel$4 response;
    private JsonObject object;

    LiveCarModel$4$2(LiveCarModel$4 response, JsonObject object) {
        this.response = response;
        this.object = object;
    }

    @Override
    public void run() {
    }
}
