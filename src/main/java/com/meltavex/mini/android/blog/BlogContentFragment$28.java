/*
 * Response callback for a report request. A JSON object that passes Methods.noError shows a
 * success toast when result is 1 and a failure toast for any other value, and both toasts run on
 * the UI thread.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlogContentFragment$28 implements INetResponse {
    private BlogContentFragment fragment;

    BlogContentFragment$28(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // Replies that are not objects, and replies that fail noError, show nothing here.
        if (response instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) response;
            if (Methods.noError(request, jsonObject)) {
                // Any other result, such as 0 or 2, takes the failure branch.
                if (1 == jsonObject.getLong("result")) {
                    this.fragment.runOnUiThread(new BlogContentFragment$28$1(this));
                } else {
                    this.fragment.runOnUiThread(new BlogContentFragment$28$2(this));
                }
            }
        }
    }
}
