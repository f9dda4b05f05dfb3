/*
 * Handles the response to the car-by-id request made by LiveCarModel.getCarInfo. It never calls
 * the listener itself. For each outcome it posts a Runnable to the application handler: mock data,
 * a failed error check, a null parse, or a parsed car. The model and listener fields are final and
 * package-visible, so those Runnables can read the listener.
 */
package com.meltavex.mini.android.live.car.model;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.car.info.LiveCarInfo;
import com.meltavex.mini.android.live.car.listener.OnGetCarInfoListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveCarModel$3 implements INetResponse {
    private boolean autoRefresh;
    final LiveCarModel model;
    final OnGetCarInfoListener listener;

    LiveCarModel$3(LiveCarModel liveCarModel, OnGetCarInfoListener onGetCarInfoListener, boolean autoRefresh) {
        this.model = liveCarModel;
        this.listener = onGetCarInfoListener;
        this.autoRefresh = autoRefresh;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("getCarInfo").append(jsonObject.toJsonString());
        // Mock mode posts a sample car and does not use the response.
        if (LiveCarModel.isMockDataEnabled(this.model)) {
            RenrenApplication.getApplicationHandler().post(new LiveCarModel$3$1(this));
            return;
        }
        // A response that fails Methods.noError gets its own Runnable, which carries the response
        // object.
        if (!Methods.noError(iNetRequest, jsonObject, this.autoRefresh)) {
            RenrenApplication.getApplicationHandler().post(new LiveCarModel$3$4(this, jsonObject));
            return;
        }
        // Reads the car fields from the top level of the response; the result is null only when
        // the response itself is null.
        final LiveCarInfo parseFromCarInfo = LiveCarInfo.parseFromCarInfo(jsonObject);
        if (parseFromCarInfo == null) {
            RenrenApplication.getApplicationHandler().post(new LiveCarModel$3$2(this, jsonObject));
        } else {
            RenrenApplication.getApplicationHandler().post(new LiveCarModel$3$3(this, parseFromCarInfo));
        }
    }
}
