package com.meltavex.mini.android.videochat;

/**
 * The server gave a push URL: recording starts on it, unless the user has left the pre-record
 * state meanwhile.
 */
class FlashChatRecordFragment$21$1 implements Runnable {
    private FlashChatRecordFragment$21 response;

    FlashChatRecordFragment$21$1(FlashChatRecordFragment$21 response) {
        this.response = response;
    }

    @Override
    public void run() {
        FlashChatRecordFragment fragment = response.fragment;
        if (fragment.getActivity() == null || fragment.videoStatus != FlashChatRecordFragment$VideoStatus.PRERECORD) {
            return;
        }
        FlashChatRecordFragment.resetTryConnectCount(fragment, 0);
        fragment.recorder.start(fragment.recordPath);
    }
}
