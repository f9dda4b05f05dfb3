/*
 * Handles the reply to a queued share request. On success it shows a success toast and closes the
 * input publisher, then posts a follow-up runnable to the fragment's UI thread unless the request
 * was a type 1 share model. On failure it may show a failure toast and closes the publisher
 * anyway.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlogContentFragment$16$1 implements QueueCommend$OnResponseListener {
    final BlogContentFragment$16 handler;

    BlogContentFragment$16$1(BlogContentFragment$16 handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue, BaseRequestModel<?> baseRequestModel) {
        // The cast has no type check, so the reply is expected to be a JSON object.
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(baseRequest, jsonObject)) {
            // The toast uses the fixed literal when actionType is "分享"; for any other action it
            // puts actionType in front of the share_success string.
            Methods.showToast("分享".equals(this.handler.fragment.actionType) ? "示例网分享成功"
                    : this.handler.fragment.actionType + RenrenApplication.getContext().getResources().getString(R.string.share_success), true);
            InputPublisherFragment.markFinishMySelf();
            // Type 1 share models stop here, so the UI-thread follow-up runs only for other
            // request models.
            if (baseRequestModel instanceof ShareRequestModel && ((ShareRequestModel) baseRequestModel).getType() == 1) {
                return;
            }
            this.handler.fragment.runOnUiThread(new BlogContentFragment$16$1$1(this));
            return;
        }
        // The failure toast appears only when the reply has no error_msg, so replies that carry
        // their own message get no toast here.
        if (jsonObject.getString("error_msg") == null) {
            Methods.showToast("分享".equals(this.handler.fragment.actionType) ? "示例网分享失败"
                    : this.handler.fragment.actionType + RenrenApplication.getContext().getResources().getString(R.string.base_share_failed), true);
        }
        // Both failure paths reach this call, so the publisher is marked finished whatever the
        // error.
        InputPublisherFragment.markFinishMySelf();
    }
}
