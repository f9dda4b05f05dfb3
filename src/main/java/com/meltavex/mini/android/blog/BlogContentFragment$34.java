/*
 * Handles the reply to a comment-count request. An error-free JsonObject may carry a new count,
 * and after it $34$1 rebuilds the publisher bar on the UI thread; an error posts $34$2 instead.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlogContentFragment$34 implements INetResponse {
    final BlogContentFragment fragment;

    BlogContentFragment$34(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // A response that is not a JsonObject is ignored and posts nothing.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                if (jsonObject.containsKey("count")) {
                    // getNum's result is narrowed to int; with no count key the old count stays,
                    // but the bar is still rebuilt.
                    fragment.commentCount = (int) jsonObject.getNum("count");
                }
                fragment.runOnUiThread(new BlogContentFragment$34$1(this));
                // Returning here keeps the error runnable from being posted as well.
                return;
            }
            fragment.runOnUiThread(new BlogContentFragment$34$2(this));
        }
    }
}
