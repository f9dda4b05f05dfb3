package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ChatContentFragment$56$1 implements INetResponse {
    private ChatContentFragment$56 clickListener;

    ChatContentFragment$56$1(ChatContentFragment$56 chatContentFragment$56) {
        this.clickListener = chatContentFragment$56;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The progress bar is dismissed first, so it closes on every outcome, even a null or
        // non-object reply.
        this.clickListener.fragment.dismissProgressBar();
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            // If isSuccess fails, the activity handles the error; if noError fails, the server's
            // error_msg is shown.
            if (ServiceProvider.isSuccess(jsonObject)) {
                if (Methods.noError(iNetRequest, jsonObject)) {
                    // Only result 1 counts as success. The session and friend for mUserId are then
                    // deleted, and dialogCallback is notified if set.
                    if (jsonObject.getNum("result") == 1) {
                        Methods.showToast("拉黑成功", false);
                        ChatSettingFragment.deleteSessionAndFriend(this.clickListener.fragment.activity, Long.toString(this.clickListener.fragment.mUserId));
                        if (this.clickListener.fragment.dialogCallback != null) {
                            this.clickListener.fragment.dialogCallback.onCancel();
                        }
                    } else {
                        Methods.showToast("拉黑失败", false);
                    }
                    return;
                }
                Methods.showToast(jsonObject.getString("error_msg"), false);
                return;
            }
            this.clickListener.fragment.getBaseActivity().handleErrorResponse(jsonObject);
        }
    }
}
