package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.utils.RRCallback;

/**
 * The preview gif is ready: its path goes on the message. When the time limit made the capture,
 * the message is queued at once; the caller's callback (if any) then continues.
 */
class FlashChatRecordFragment$16 implements RRCallback<String> {
    private FlashChatRecordFragment fragment;
    private boolean timeUp;
    private RRCallback<Void> callback;

    FlashChatRecordFragment$16(FlashChatRecordFragment fragment, boolean timeUp, RRCallback<Void> callback) {
        this.fragment = fragment;
        this.timeUp = timeUp;
        this.callback = callback;
    }

    @Override
    public void onResult(String path) {
        if (fragment.messageItem != null && path != null) {
            fragment.messageItem.gifUrl = path;
        }
        if (timeUp) {
            FlashChatRecordFragment.queueMessageFor(fragment);
        }
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
