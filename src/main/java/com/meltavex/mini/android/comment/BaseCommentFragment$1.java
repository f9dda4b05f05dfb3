/*
 * Handles the reply to a like request: a reply that is a JSON object and passes the shared error
 * check goes to the fragment's onLikeResult, and any other reply is dropped.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseCommentFragment$1 implements INetResponse {
    private BaseCommentFragment fragment;

    BaseCommentFragment$1(BaseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void response(INetRequest request, JsonValue jsonValue) {
        // Arrays, primitives and null all fail this test, so no callback runs for them.
        if (jsonValue instanceof JsonObject) {
            JsonObject result = (JsonObject) jsonValue;
            if (Methods.noError(request, result, false)) {
                this.fragment.onLikeResult(result);
            }
        }
    }
}
