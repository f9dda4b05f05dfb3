/*
 * Callback for the share-detail request started in onEnterAnimationEnd. It ignores any response
 * that is not a JSON object and otherwise hands the value and request to a Runnable queued on the
 * UI thread.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ShareCampusPostCommentFragment$3 implements INetResponse {
    final ShareCampusPostCommentFragment fragment;

    ShareCampusPostCommentFragment$3(ShareCampusPostCommentFragment shareCampusPostCommentFragment) {
        this.fragment = shareCampusPostCommentFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            this.fragment.runOnUiThread(new ShareCampusPostCommentFragment$3$1(this, jsonValue, iNetRequest));
        }
    }
}
