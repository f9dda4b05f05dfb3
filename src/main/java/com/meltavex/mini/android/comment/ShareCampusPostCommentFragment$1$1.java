/*
 * Reports the result of the share request that the fragment's message handler sends. When
 * Methods.noError accepts the request and the JSON response, it shows a toast with the fragment's
 * share action name followed by the common send-success string.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ShareCampusPostCommentFragment$1$1 implements QueueCommend$OnResponseListener {
    /**
     * Gives access to the fragment, whose shareTarget supplies the action name in the toast.
     */
    private ShareCampusPostCommentFragment$1 outerHandler;

    ShareCampusPostCommentFragment$1$1(ShareCampusPostCommentFragment$1 handler) {
        this.outerHandler = handler;
    }

    @Override
    public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue, BaseRequestModel baseRequestModel) {
        if (Methods.noError(baseRequest, (JsonObject) jsonValue)) {
            // The action name comes directly before the localized success text, with no separator
            // between them.
            Methods.showToast(this.outerHandler.fragment.shareTarget + RenrenApplication.getContext().getResources().getString(R.string.common_net_send_success), true);
            if ((baseRequestModel instanceof ShareRequestModel) && ((ShareRequestModel) baseRequestModel).getType() == 1) {
            }
        }
    }
}
