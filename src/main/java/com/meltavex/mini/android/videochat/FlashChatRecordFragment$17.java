package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.utils.RRCallback;

/**
 * After the preview of a finished recording is captured, the stop info is sent.
 */
class FlashChatRecordFragment$17 implements RRCallback<Void> {
    private FlashChatRecordFragment fragment;

    FlashChatRecordFragment$17(FlashChatRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Void v) {
        fragment.sendStopVideoInfo();
    }
}
