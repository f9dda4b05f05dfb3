/*
 * Handles the reply to a comment request. On success it closes the input publisher, shows a toast
 * made of the fragment's actionType followed by a fixed message, and queues a comment-count
 * increment. On failure it only closes the publisher.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BlogContentFragment$14$1 implements INetResponse {
    final BlogContentFragment$14 handler;

    BlogContentFragment$14$1(BlogContentFragment$14 handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (Methods.noError(request, (JsonObject) response)) {
            this.handler.fragment.mActivity.runOnUiThread(new BlogContentFragment$14$1$1(this));
            Methods.showToast(this.handler.fragment.actionType + RenrenApplication.getContext().getResources().getString(2131755023), true);
            InputPublisherFragment.markFinishMySelf();
            // The increment is queued last, after the toast, and only on success.
            this.handler.fragment.mActivity.runOnUiThread(new BlogContentFragment$14$1$2(this));
            return;
        }
        this.handler.fragment.mActivity.runOnUiThread(new BlogContentFragment$14$1$3(this));
        InputPublisherFragment.markFinishMySelf();
    }
}
