/*
 * Reports the result of a queued comment or share request from the handler in
 * PhotoCommentFragment$1 by showing toasts, picking the message from the fragment's shareTarget.
 * On an error response it may also cancel the request's whole queue group.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 异步返回
 */
class PhotoCommentFragment$1$1 implements QueueCommend$OnResponseListener {
    /**
     * Gives access to the fragment through owner.fragment, so the share target is read when the
     * response arrives, not when the request was queued.
     */
    private PhotoCommentFragment$1 owner;

    PhotoCommentFragment$1$1(PhotoCommentFragment$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(BaseRequest request, JsonValue responseJson,
                                 BaseRequestModel<?> requestModel) {

        final JsonObject result = (JsonObject) responseJson;
        // On success the literal "分享" target gets a fixed message, and any other target is put in
        // front of the share_xxx_succ resource text: target X gives X followed by that text.
        if (Methods.noError(request, result)) {
            if ("分享".equals(owner.fragment.shareTarget)) {
                Methods
                        .showToast("示例网分享成功",
                                false);
            } else {
                Methods.showToast(owner.fragment.shareTarget
                                + RenrenApplication.getContext().getResources()
                                .getString(R.string.share_xxx_succ),
                        true);
            }

            if (requestModel instanceof ShareRequestModel) {
                if (((ShareRequestModel) requestModel).getType() == 1) {
                    return;
                }
            }

        } else {
            // The numeric code is narrowed to int before the comparison. Only code 20300 cancels
            // every queued request that shares this request's group id and shows the server's
            // error_msg. The "分享" failure toast is checked separately, so both toasts can appear.
            long errorCode = result.getNum("error_code");
            if ((int) errorCode == 20300) {
                QueueManager.getInstance().cancelModel(request.getGroupId());
                Methods.showToast(result.getString("error_msg"),
                        false);
            }
            if ("分享".equals(owner.fragment.shareTarget)) {
                Methods.showToast(
                        "示例网分享失败", false);
            }
        }
    }

}
