/*
 * Handles the response to the full car list request made by LiveCarModel.getCarList. It parses
 * each userCarInfoList entry into a LiveCarInfo and delivers the list to an OnGetCarListListener.
 * It calls the listener directly on the thread that runs onResponse, while the single-car handlers
 * post their results to the application handler. The model's mock switch is checked first, then
 * the error check, then the array.
 */
package com.meltavex.mini.android.live.car.model;

import com.meltavex.mini.android.live.car.info.LiveCarInfo;
import com.meltavex.mini.android.live.car.listener.OnGetCarListListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

class LiveCarModel$2 implements INetResponse {
    private LiveCarModel model;
    private boolean autoRefresh;
    private OnGetCarListListener listener;

    LiveCarModel$2(LiveCarModel model, OnGetCarListListener listener, boolean autoRefresh) {
        this.model = model;
        this.listener = listener;
        this.autoRefresh = autoRefresh;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("getCarList").append(jsonObject.toJsonString());
        // Mock mode delivers eight cars built by createMockCarInfo, which fill four two-column
        // adapter rows.
        if (LiveCarModel.isMockDataEnabled(this.model)) {
            final List<LiveCarInfo> carList = new ArrayList<LiveCarInfo>();
            carList.add(LiveCarModel.createMockCarInfo());
            carList.add(LiveCarModel.createMockCarInfo());
            carList.add(LiveCarModel.createMockCarInfo());
            carList.add(LiveCarModel.createMockCarInfo());
            carList.add(LiveCarModel.createMockCarInfo());
            carList.add(LiveCarModel.createMockCarInfo());
            carList.add(LiveCarModel.createMockCarInfo());
            carList.add(LiveCarModel.createMockCarInfo());
            this.listener.onCarList(carList);
            return;
        }
        // A response that fails Methods.noError goes to onFailure without parsing.
        if (!Methods.noError(iNetRequest, jsonObject, this.autoRefresh)) {
            this.listener.onFailure();
            return;
        }
        final JsonArray jsonArray = jsonObject.getJsonArray("userCarInfoList");
        // Only a missing array is a failure; unlike the simple list, an empty array gives an empty
        // list passed to onCarList.
        if (jsonArray == null) {
            this.listener.onFailure();
            return;
        }
        final List<LiveCarInfo> carList2 = new ArrayList<LiveCarInfo>();
        for (int i = 0; i < jsonArray.size(); i++) {
            // Each element is cast to JsonObject, and entries that parse to null are skipped, so
            // the list can be shorter than the array.
            final LiveCarInfo parseFromUserCarInfo = LiveCarInfo.parseFromUserCarInfo((JsonObject) jsonArray.get(i));
            if (parseFromUserCarInfo != null) {
                carList2.add(parseFromUserCarInfo);
            }
        }
        this.listener.onCarList(carList2);
    }
}
