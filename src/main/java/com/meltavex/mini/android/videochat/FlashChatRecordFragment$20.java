package com.meltavex.mini.android.videochat;

/**
 * The record button takes a new start again once it is restored.
 */
class FlashChatRecordFragment$20 implements Runnable {
    private FlashChatRecordFragment fragment;

    FlashChatRecordFragment$20(FlashChatRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FlashChatRecordFragment.allowStartRecord(fragment, true);
    }
}
