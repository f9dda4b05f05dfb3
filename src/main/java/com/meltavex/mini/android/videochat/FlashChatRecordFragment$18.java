package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * The server has the stop info: the message is queued (once per recording) and the screen gets
 * ready for the next recording.
 */
class FlashChatRecordFragment$18 implements INetResponse {
    private FlashChatRecordFragment fragment;

    FlashChatRecordFragment$18(FlashChatRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject && Methods.noError(request, (JsonObject) response)) {
            FlashChatRecordFragment.queueMessageFor(fragment);
        } else {
            Methods.showToast("闪聊发送失败", false);
        }
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.resetToReady();
            }
        });
    }
}
