/*
 * Receives the share-detail reply from requestFirstPage and, for JSON objects only, moves handling
 * to the UI thread through ShareLinkResponseRunnable; any other reply is dropped without a
 * callback.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShareLinkResponse
implements INetResponse {
    final ShareLinkCommentFragment fragment;

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            fragment.runOnUiThread((Runnable) new ShareLinkResponseRunnable(this, response, request));
        }
    }

    ShareLinkResponse(ShareLinkCommentFragment shareLinkCommentFragment) {
        fragment = shareLinkCommentFragment;
    }
}
