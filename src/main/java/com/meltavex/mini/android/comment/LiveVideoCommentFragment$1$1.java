/*
 * Handles the server reply to the request queued by the fragment's message handler and reports the
 * outcome with toasts.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveVideoCommentFragment$1$1 implements QueueCommend$OnResponseListener {
    private LiveVideoCommentFragment$1 handler;

    LiveVideoCommentFragment$1$1(LiveVideoCommentFragment$1 handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(BaseRequest request, JsonValue jsonData, BaseRequestModel<?> params) {
        // Assumes the reply is a JsonObject; any other value fails the cast with
        // ClassCastException.
        JsonObject jsonObj = (JsonObject) jsonData;
        if (Methods.noError(request, jsonObj)) {
            // The plain share target, the literal 分享, gets a fixed success message; any other
            // target shows its own text followed by a success suffix.
            if ("分享".equals(this.handler.fragment.shareTarget)) {
                Methods.showToast("人人网分享成功", false);
            } else {
                Methods.showToast(this.handler.fragment.shareTarget + "成功", true);
            }
            if (params instanceof ShareRequestModel && ((ShareRequestModel) params).getType() == 1) {
                return;
            }
            return;
        }
        int error_code = (int) jsonObj.getNum("error_code");
        // Error 20300 also cancels the queued work for this request's group and shows the server's
        // error_msg.
        if (error_code == 20300) {
            QueueManager.getInstance().cancelModel(request.getGroupId());
            Methods.showToast(jsonObj.getString("error_msg"), false);
        }
        // A failed plain share ends with a fixed failure toast, shown after any 20300 message.
        if ("分享".equals(this.handler.fragment.shareTarget)) {
            Methods.showToast("人人网分享失败", false);
        }
    }
}
