/*
 * Queue response listener for a posted text. It re-enables the content edit text on the UI thread,
 * then finishes the activity unless the reply is an error that Methods.isGeneralError recognizes.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class InputPublisherFragment$39 implements QueueCommend$OnResponseListener {
    final InputPublisherFragment fragment;
    private String content;

    InputPublisherFragment$39(InputPublisherFragment inputPublisherFragment, String content) {
        this.fragment = inputPublisherFragment;
        this.content = content;
    }

    @Override // com.meltavex.mini.android.queue.QueueCommend.OnResponseListener
    public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue, BaseRequestModel<?> baseRequestModel) {
        this.fragment.activity.runOnUiThread(new InputPublisherFragment$39$1(this));
        // The cast assumes the queue hands over a JsonObject; any other JsonValue type throws
        // ClassCastException here.
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(baseRequest, jsonObject)) {
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.put("content", this.content);
            new JsonObject().putObject("status", jsonObject2);
        } else if (Methods.isGeneralError(jsonObject)) {
            return;
        }
        this.fragment.finishActivity(this.fragment.activity);
    }
}
