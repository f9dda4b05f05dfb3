/*
 * Response callback for the reward-record request. Replies that pass Methods.noError go to $24$1
 * on the UI thread; errors are dropped with no toast.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlogContentFragment$24 implements INetResponse {
    final BlogContentFragment fragment;

    BlogContentFragment$24(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // The whole reply object is passed on, and $24$1 reads count and the records from it.
        JsonObject jsonObject = (JsonObject) response;
        if (Methods.noError(request, jsonObject)) {
            this.fragment.runOnUiThread(new BlogContentFragment$24$1(this, jsonObject));
        }
    }
}
