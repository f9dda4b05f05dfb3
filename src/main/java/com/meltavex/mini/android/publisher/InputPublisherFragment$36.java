/*
 * Handles the server reply to sending the content text given at construction. The content field is
 * re-enabled first, whatever the reply. A code 1 reply that passes Methods.noError shows a success
 * toast, saves the message locally and finishes the activity.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class InputPublisherFragment$36 implements INetResponse {
    final InputPublisherFragment fragment;
    private  String content;

    InputPublisherFragment$36(InputPublisherFragment inputPublisherFragment, String content) {
        this.fragment = inputPublisherFragment;
        this.content = content;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        this.fragment.activity.runOnUiThread(new InputPublisherFragment$36$1(this));
        JsonObject result = (JsonObject) response;
        // A null reply only re-enables the field, and uploading is left set.
        if (result != null) {
            // A non-success reply that is neither error code 10 nor 200 goes to the activity's
            // error handler. Any other reply whose code is not 1 shows its summary. Both paths
            // then clear uploading.
            if (!ServiceProvider.isSuccess(result) && ServiceProvider.isNotErrorCode10(result) && ServiceProvider.isNotErrorCode200(result)) {
                this.fragment.getBaseActivity().handleResponseError(result);
            } else if (((int) result.getNum("code")) == 1) {
                if (Methods.noError(request, result)) {
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.chat_success_message_tip), true);
                    // The message is saved under the recipient mUserId and the reply's
                    // doing.source_id.
                    ChatMessageModel.saveSentMessage(String.valueOf(this.fragment.mUserId), String.valueOf(result.getJsonObject("doing").getNum("source_id")), this.content);
                    this.fragment.finishActivity(this.fragment.activity);
                }
                // Returns without clearing uploading, so a code 1 reply that fails noError leaves
                // it set.
                return;
            } else {
                Methods.showToast(result.getString("summary"), true);
            }
            this.fragment.uploading.set(false);
        }
    }
}
