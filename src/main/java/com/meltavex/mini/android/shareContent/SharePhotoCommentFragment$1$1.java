/*
 * Handles the server reply to a queued photo share request by showing toasts. It reaches
 * shareTarget through the Handler that created it, so the label reflects the fragment's target
 * when the reply arrives. On success the toast text depends on whether shareTarget equals the
 * fixed literal compared here. On failure an extra toast appears for error code 20300.
 */
package com.meltavex.mini.android.shareContent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class SharePhotoCommentFragment$1$1 implements QueueCommend$OnResponseListener {
    /**
     * The Handler that queued the request; its fragment field supplies shareTarget for every
     * message shown here.
     */
    private SharePhotoCommentFragment$1 outerHandler;

    SharePhotoCommentFragment$1$1(SharePhotoCommentFragment$1 handler) {
        this.outerHandler = handler;
    }

    @Override
    public final void onResponse(BaseRequest request, JsonValue response,
            BaseRequestModel<?> requestModel) {
        JsonObject json = (JsonObject) response;
        if (Methods.noError(request, json)) {
            // The literal target gets a fixed message; any other target is shown as its own name
            // followed by the common_share_suffix string, so target T becomes T plus that suffix,
            // shown with the long-duration flag set.
            if ("分享".equals(outerHandler.fragment.shareTarget)) {
                Methods.showToast("示例站分享成功", false);
            } else {
                Methods.showToast(outerHandler.fragment.shareTarget
                        + RenrenApplication.getContext().getResources()
                                .getString(R.string.common_share_suffix),
                        true);
            }

            if (requestModel instanceof ShareRequestModel
                    && ((ShareRequestModel) requestModel).getType() == 1) {
                return;
            }
        } else {
            // Both failure toasts can show for one reply, when the code is 20300 and the target
            // also equals the literal.
            if ((int) json.getNum("error_code") == 20300) {
                Methods.showToast(RenrenApplication.getContext().getResources()
                        .getString(R.string.common_share_failut)
                        + outerHandler.fragment.shareTarget, false);
            }
            if ("分享".equals(outerHandler.fragment.shareTarget)) {
                Methods.showToast("示例站分享失败", true);
            }
        }
    }
}
