/*
 * Runs on the UI thread after a reply is sent. On success it refreshes the list, shows a success
 * toast and broadcasts the new comment count; a failed result shows a failure toast. Loading is
 * cleared for any JSON object reply.
 */
package com.meltavex.mini.android.comment;

import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseCommentFragment$25$1 implements Runnable {
    private BaseCommentFragment$25 response;
    private INetRequest request;
    private JsonValue value;

    BaseCommentFragment$25$1(BaseCommentFragment$25 baseCommentFragment$25, JsonValue jsonValue, INetRequest iNetRequest) {
        this.response = baseCommentFragment$25;
        this.value = jsonValue;
        this.request = iNetRequest;
    }

    @Override
    public void run() {
        // This runs before any check, so it happens even for a null reply or one that is not an
        // object.
        InputPublisherFragment.markFinishMySelf();
        if (this.value != null && (this.value instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) this.value;
            if (Methods.noError(this.request, jsonObject, true)) {
                // Success means the three terms sum to exactly 1; for example, result 1 with
                // numeric code 0 and a code string other than success gives 1+0+0, while result 1
                // with code 1 gives 2 and counts as failure.
                if ((((int) jsonObject.getNum("result")) + ((int) jsonObject.getNum("code"))) + ("success".equalsIgnoreCase(jsonObject.getString("code")) ? 1 : 0) == 1) {
                    this.response.fragment.refreshData(true);
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.send_reply_success), false);
                    this.response.fragment.setLoading(false);
                    Intent intent = new Intent();
                    intent.setAction("CHANGE_FEED_COMMENT_COUNT");
                    // The broadcast carries the fragment's current count plus one, so a count of 4
                    // is announced as 5.
                    intent.putExtra("commentCount", this.response.fragment.getCommentCount() + 1);
                    intent.putExtra("sourceId", this.response.fragment.getSourceId());
                    RenrenApplication.getContext().sendBroadcast(intent);
                } else {
                    Context context = RenrenApplication.getContext();
                    Methods.showToast(context.getResources().getString(R.string.send_reply_failed), false);
                }
            }
            // With a null or empty comment list the error view is hidden, whether or not the send
            // succeeded.
            if (this.response.fragment.getCommentItems() == null || this.response.fragment.getCommentItems().size() == 0) {
                this.response.fragment.errorView.hide();
            }
            this.response.fragment.setLoading(false);
        }
    }
}
