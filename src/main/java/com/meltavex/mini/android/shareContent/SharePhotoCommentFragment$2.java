/*
 * Receives the share-detail reply for the request built in requestFirstPage and moves the handling
 * onto the activity's UI thread through SharePhotoCommentFragment$2$1.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SharePhotoCommentFragment$2 implements INetResponse {
    final SharePhotoCommentFragment fragment;

    SharePhotoCommentFragment$2(SharePhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, final JsonValue response) {
        // Null and non-object replies are dropped here, with no error shown.
        if (response instanceof JsonObject) {
            fragment.mActivity.runOnUiThread(
                    new SharePhotoCommentFragment$2$1(this, response, request));
        }
    }
}
