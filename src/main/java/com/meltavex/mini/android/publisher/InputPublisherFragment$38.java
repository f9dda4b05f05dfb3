/*
 * Network callback for a forward request. Whatever the outcome, it first posts a runnable to the
 * UI thread that re-enables the content edit text. Then, on an error-free JSON object reply, it
 * shows a success toast and finishes the fragment's activity.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class InputPublisherFragment$38 implements INetResponse {
    final InputPublisherFragment fragment;

    InputPublisherFragment$38(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // Posted before the reply is checked, so the text field is usable again after both success
        // and failure.
        this.fragment.activity.runOnUiThread(new InputPublisherFragment$38$1(this));
        // A null reply, a non-object value or a reply that Methods.noError rejects leaves the
        // activity open.
        if (jsonValue != null && (jsonValue instanceof JsonObject) && Methods.noError(iNetRequest, (JsonObject) jsonValue)) {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.video_publisher_forward_success_text), true);
            this.fragment.finishActivity(this.fragment.activity);
        }
    }
}
