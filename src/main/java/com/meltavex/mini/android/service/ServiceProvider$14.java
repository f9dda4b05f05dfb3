/*
 * Routes one batched reply back to the requests that shared it, through each request's own
 * response handler. An object reply is given whole to every request. An array reply is split by
 * position, and each element is looked up under its request's method name.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ServiceProvider$14 implements INetResponse {
    private INetRequest[] requests;

    ServiceProvider$14(INetRequest[] requests) {
        this.requests = requests;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        INetResponse response;
        int i = 0;
        // Null entries and requests without a handler are passed over, and the rest all receive
        // the same object.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            INetRequest[] requestArr = this.requests;
            int length = requestArr.length;
            while (i < length) {
                iNetRequest = requestArr[i];
                if (iNetRequest != null) {
                    response = iNetRequest.getResponse();
                    if (response != null) {
                        response.onResponse(iNetRequest, jsonObject);
                    }
                }
                i++;
            }
        } else if (jsonValue instanceof JsonArray) {
            JsonArray jsonArray = (JsonArray) jsonValue;
            // Index i pairs reply element i with requests[i], so the request array must have a
            // non-null entry for every element the reply holds.
            while (i < jsonArray.size()) {
                INetRequest request = this.requests[i];
                // For a request whose method is "m", the element {"m": [1, 2]} yields the array
                // [1, 2] as that request's value.
                JsonValue value = ((JsonObject) jsonArray.get(i)).getJsonValue(request.getMethod());
                INetResponse requestResponse = request.getResponse();
                if (requestResponse != null) {
                    requestResponse.onResponse(request, value);
                }
                i++;
            }
        }
    }
}
