/*
 * Handles the response to the simple car list request and turns the showUrl array into strings for
 * an OnGetCarListSimpleListener. LiveCarModel.getCarListSimple creates it with its listener and
 * error flag. On each response it checks, in order, the model's mock switch, the error check, and
 * then the array, and it calls the listener directly on the thread that delivers the response.
 */
package com.meltavex.mini.android.live.car.model;

import com.meltavex.mini.android.live.car.listener.OnGetCarListSimpleListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

class LiveCarModel$1 implements INetResponse {
    private LiveCarModel model;
    private boolean autoRefresh;
    private OnGetCarListSimpleListener listener;

    LiveCarModel$1(LiveCarModel model, OnGetCarListSimpleListener onGetCarListSimpleListener, boolean autoRefresh) {
        this.model = model;
        this.listener = onGetCarListSimpleListener;
        this.autoRefresh = autoRefresh;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // Assumes the response body is a JSON object; any other value type fails this cast.
        final JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("getCarListSimple").append(jsonObject.toJsonString());
        // With mock data on, a fixed list of three URLs is delivered and the real response is not
        // used.
        if (LiveCarModel.isMockDataEnabled(this.model)) {
            final List<String> urlList = new ArrayList<String>();
            urlList.add("http://images.example/live/car_sample.png");
            urlList.add("http://images.example/live/car_sample.png");
            urlList.add("http://images.example/live/car_sample.png");
            this.listener.onCarUrlList(urlList);
            return;
        }
        // A response that fails Methods.noError is reported through onFailure, and the body is not
        // read.
        if (!Methods.noError(iNetRequest, jsonObject, this.autoRefresh)) {
            this.listener.onFailure();
            return;
        }
        final JsonArray jsonArray = jsonObject.getJsonArray("showUrl");
        // A missing or empty array counts as a failure, so onCarUrlList always receives at least
        // one URL.
        if (jsonArray == null || jsonArray.size() == 0) {
            this.listener.onFailure();
            return;
        }
        final List<String> urlList2 = new ArrayList<String>();
        for (int i = 0; i < jsonArray.size(); i++) {
            // Each element becomes a string through toString.
            urlList2.add(jsonArray.get(i).toString());
            jsonArray.get(i).toString();
        }
        this.listener.onCarUrlList(urlList2);
    }
}
