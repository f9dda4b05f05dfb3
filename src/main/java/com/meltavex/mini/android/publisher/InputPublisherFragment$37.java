/*
 * Handles the reply to a queued send of the content text given at construction. It follows the
 * same branches as InputPublisherFragment$36, except that no success toast is shown.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class InputPublisherFragment$37 implements QueueCommend$OnResponseListener {
    final InputPublisherFragment fragment;
    private  String content;

    InputPublisherFragment$37(InputPublisherFragment inputPublisherFragment, String content) {
        this.fragment = inputPublisherFragment;
        this.content = content;
    }

    @Override
    public final void onResponse(BaseRequest request, JsonValue response, BaseRequestModel<?> brm) {
        // Posted first so the content field is usable again whatever the reply.
        this.fragment.activity.runOnUiThread(new InputPublisherFragment$37$1(this));
        JsonObject result = (JsonObject) response;
        if (result != null) {
            // A non-success reply that is neither error code 10 nor 200 goes to the activity's
            // error handler. Otherwise a code of 1 counts as sent, and anything else shows the
            // reply's summary.
            if (!ServiceProvider.isSuccess(result) && ServiceProvider.isNotErrorCode10(result) && ServiceProvider.isNotErrorCode200(result)) {
                this.fragment.getBaseActivity().handleResponseError(result);
            } else if (((int) result.getNum("code")) == 1) {
                if (Methods.noError(request, result)) {
                    ChatMessageModel.saveSentMessage(String.valueOf(this.fragment.mUserId), String.valueOf(result.getJsonObject("doing").getNum("source_id")), this.content);
                    this.fragment.finishActivity(this.fragment.activity);
                }
                // Only the code 1 path returns with uploading still set. A null reply also leaves
                // it untouched.
                return;
            } else {
                Methods.showToast(result.getString("summary"), true);
            }
            this.fragment.uploading.set(false);
        }
    }
}
