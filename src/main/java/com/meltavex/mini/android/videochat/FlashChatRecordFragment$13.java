package com.meltavex.mini.android.videochat;

/**
 * Half a second after the chat screen opens, the flash chat screen under it closes.
 */
class FlashChatRecordFragment$13 implements Runnable {
    private FlashChatRecordFragment fragment;

    FlashChatRecordFragment$13(FlashChatRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
