/*
 * Handles the reply to a comment load. For a JSON object reply while the fragment is not detached,
 * it stores the reply on the fragment, posts the success or error callback to the UI thread, and
 * clears isRefreshing.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseCommentFragment$28 implements INetResponse {
    final BaseCommentFragment fragment;

    BaseCommentFragment$28(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // A detached fragment, or a reply that is not an object, leaves both responseJson and
        // isRefreshing untouched.
        if (!this.fragment.isDetached() && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            // The reply is stored before either callback is posted, so the callback finds it in
            // place when it runs.
            this.fragment.responseJson = jsonObject;
            if (Methods.noError(iNetRequest, jsonObject)) {
                this.fragment.runOnUiThread(new BaseCommentFragment$28$1(this));
            } else {
                this.fragment.runOnUiThread(new BaseCommentFragment$28$2(this));
            }
            this.fragment.isRefreshing = false;
        }
    }
}
