/*
 * Routes the JSON reply to a queued request back into the queue manager. Only JsonObject replies
 * are handled, and other JsonValue kinds are ignored. A success reply and an error reply both end
 * in QueueManager.addRequest when the request's group id is a key of the map passed at
 * construction. An error reply can first raise a toast.
 */
package com.meltavex.mini.android.queue;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Map;

public class QueueResponse implements INetResponse
{
    /**
     * Keyed by group id. It is only read here, to check whether a reply belongs to a request group
     * that is still known.
     */
    private Map<Long, BaseRequestModel> requestModels;

    public QueueResponse(Map<Long, BaseRequestModel> requestModels) {
        this.requestModels = requestModels;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject)response;
            // The cast assumes every request carrying this response is a BaseRequest. Any other
            // INetRequest implementation throws ClassCastException here.
            BaseRequest baseRequest = (BaseRequest)request;
            if (Methods.noError(baseRequest, jsonObject)) {
                if (this.requestModels.containsKey(baseRequest.getGroupId())) {
                    QueueManager.getInstance().addRequest(baseRequest, jsonObject);
                } else {
                    new StringBuilder().append(this.getClass().getSimpleName()).append("mRequestModelList does not contains this request ");
                }
            } else {
                if (baseRequest.isShowNoNetToast()) {
                    int n = (int)jsonObject.getNum("error_code");
                    String s = jsonObject.getString("error_msg");
                    // Only error codes -97 and -99 show their error_msg as a toast, and only when
                    // the request asked for no-net toasts. The request is handed back to the queue
                    // below either way.
                    if (n == -97 || n == -99) {
                        Methods.showToast(s, false);
                    }
                }
                if (this.requestModels.containsKey(baseRequest.getGroupId())) {
                    QueueManager.getInstance().addRequest(baseRequest, jsonObject);
                } else {
                    new StringBuilder().append(this.getClass().getSimpleName()).append("mRequestModelList does not contains this request ");
                }
            }
        }
    }
}
