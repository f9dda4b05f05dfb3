/*
 * Handles the server reply to a comment deletion. It shows a success or failure toast. On success
 * it also refreshes the fragment's header and broadcasts CHANGE_FEED_COMMENT_COUNT, so other
 * screens can update their comment count for the same source id.
 */
package com.meltavex.mini.android.comment;

import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CommentDeleteResponse implements INetResponse {
    private BaseCommentFragment fragment;

    CommentDeleteResponse(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // A reply counts as a success only if it is a JsonObject, passes Methods.noError, and has
        // result equal to 1. Every other path shows the failure toast.
        if ((jsonValue instanceof JsonObject) && Methods.noError(iNetRequest, (JsonObject) jsonValue)) {
            if (((JsonObject) jsonValue).getNum("result") == 1) {
                Methods.showToast(R.string.pull_to_refresh_refresh_success_label, false);
                // Loading is turned off only on the success path; the failure paths leave the
                // loading state unchanged.
                this.fragment.setLoading(false);
                this.fragment.onHeaderBound();
                Intent intent = new Intent();
                intent.setAction("CHANGE_FEED_COMMENT_COUNT");
                // The count sent is the fragment's current count minus one. For example, if the
                // fragment reports 5 comments, the broadcast carries 4.
                intent.putExtra("commentCount", this.fragment.getCommentCount() - 1);
                intent.putExtra("sourceId", this.fragment.getSourceId());
                RenrenApplication.getContext().sendBroadcast(intent);
                return;
            }
            Methods.showToast(R.string.pull_to_refresh_refresh_fail_label, false);
            return;
        }
        Methods.showToast(R.string.pull_to_refresh_refresh_fail_label, false);
    }
}
