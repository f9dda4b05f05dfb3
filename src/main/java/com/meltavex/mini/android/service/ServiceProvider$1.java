/*
 * Fans out one batched server reply to the requests that were sent together, calling each
 * request's own response handler. A JsonObject reply counts as one shared result for the whole
 * batch. A JsonArray reply is matched to requests by position, and each element is an object keyed
 * by its request's method name.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ServiceProvider$1 implements INetResponse {
    private INetRequest[] requests;

    ServiceProvider$1(INetRequest[] requests) {
        this.requests = requests;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        INetResponse response;
        int i = 0;
        // The same object goes to every request in the array. Null slots and requests without a
        // handler are skipped.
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
            // Element i belongs to requests[i]. The loop runs for the array's size, so requests
            // must hold a non-null request at each index the reply covers.
            while (i < jsonArray.size()) {
                INetRequest request = this.requests[i];
                // Each element is cast to JsonObject and the value under the request's method name
                // is passed on. For example, the element {"m": {"x": 1}} for a request whose
                // method is "m" yields {"x": 1}.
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
