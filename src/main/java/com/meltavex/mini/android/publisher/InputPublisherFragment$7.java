/*
 * Network callback that hands object responses to InputPublisherFragment$7$1 on the activity's UI
 * thread unless the fragment is detached; other value types are dropped.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class InputPublisherFragment$7 implements INetResponse {
    final InputPublisherFragment fragment;

    InputPublisherFragment$7(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            // The detached check runs on the response thread before posting, so a fragment
            // detached after the post does not stop the runnable.
            if (!this.fragment.isDetached()) {
                this.fragment.activity.runOnUiThread(new InputPublisherFragment$7$1(this, iNetRequest, jsonObject));
            }
        }
    }
}
