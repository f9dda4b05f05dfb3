/*
 * Receives the blog detail response and, when it is a JSON object, hands it to a UI-thread task
 * together with the request; other replies are dropped. The source id, owner id and text are kept
 * so the password prompt can repeat the same request.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlogContentFragment$13 implements INetResponse {
    final BlogContentFragment fragment;
    final long sourceId;
    final long ownerId;
    final String text;

    BlogContentFragment$13(BlogContentFragment blogContentFragment, long sourceId, long ownerId, String text) {
        this.fragment = blogContentFragment;
        this.sourceId = sourceId;
        this.ownerId = ownerId;
        this.text = text;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            this.fragment.runOnUiThread(new BlogContentFragment$13$1(this, response, request));
        }
    }
}
