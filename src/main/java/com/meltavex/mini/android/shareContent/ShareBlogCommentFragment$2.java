/*
 * Network callback for the share-detail request. It forwards JSON object responses to the UI
 * thread by posting ShareBlogCommentFragment$2$1.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShareBlogCommentFragment$2 implements INetResponse {
    final ShareBlogCommentFragment fragment;

    ShareBlogCommentFragment$2(ShareBlogCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        // Any response that is not a JsonObject, including null, is dropped. Neither the success
        // path nor the error path runs for it.
        if (response instanceof JsonObject) {
            this.fragment.runOnUiThread(new ShareBlogCommentFragment$2$1(this, response, request));
        }
    }
}
