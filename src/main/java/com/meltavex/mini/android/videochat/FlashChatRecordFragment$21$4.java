package com.meltavex.mini.android.videochat;

/**
 * Every answer to the start request ends the waiting pulse on the record button.
 */
class FlashChatRecordFragment$21$4 implements Runnable {
    private FlashChatRecordFragment$21 response;

    FlashChatRecordFragment$21$4(FlashChatRecordFragment$21 response) {
        this.response = response;
    }

    @Override
    public void run() {
        FlashChatRecordFragment fragment = response.fragment;
        if (fragment.recordLayout != null) {
            fragment.recordLayout.clearAnimation();
        }
        FlashChatRecordFragment.clearPulseRunning(fragment, false);
    }
}
