/*
 * Handles the reply to a queued share request and reports the outcome with toasts. On success it
 * shows one of two toasts, depending on whether the fragment's share target equals the literal
 * "分享". On failure it may show a resource message for two error codes, plus a fixed failure toast
 * for that same target. The fragment is reached through the Handler that created this listener.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShareBlogCommentFragment$1$1 implements QueueCommend$OnResponseListener {
    ShareBlogCommentFragment$1$1(ShareBlogCommentFragment$1 handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(BaseRequest request, JsonValue jsonValue2, BaseRequestModel<?> baseRequestModel) {
        JsonObject json = (JsonObject) jsonValue2;
        if (Methods.noError(request, json)) {
            if ("分享".equals(this.handler.fragment.shareTarget)) {
                Methods.showToast("示例网分享成功", false);
            } else {
                Methods.showToast(this.handler.fragment.shareTarget
                        + RenrenApplication.getContext().getResources().getString(2131755023), true);
            }
            if ((baseRequestModel instanceof ShareRequestModel) && ((ShareRequestModel) baseRequestModel).getType() == 1) {
                return;
            }
            return;
        }
        // The error code is read as a long and narrowed to int before comparing.
        int errorCode = (int) json.getLong("error_code");
        // Only codes 200 and 20300 get the resource message prefixed to the target name. Any other
        // code shows nothing here.
        if (errorCode == 200 || errorCode == 20300) {
            Methods.showToast(RenrenApplication.getContext().getResources().
                    getString(2131755024) + this.handler.fragment.shareTarget, false);
        }
        // This check is independent of the code check above, so error 200 on the "分享" target shows
        // two toasts.
        if ("分享".equals(this.handler.fragment.shareTarget)) {
            Methods.showToast("示例网分享失败", true);
        }
    }

    private ShareBlogCommentFragment$1 handler;

}
