package com.meltavex.mini.android.videochat;

import com.meltavex.mini.android.utils.Methods;

/**
 * The start request failed: the user is told and the screen goes back to
 * ready.
 */
class FlashChatRecordFragment$21$3 implements Runnable {
    private FlashChatRecordFragment$21 response;

    FlashChatRecordFragment$21$3(FlashChatRecordFragment$21 response) {
        this.response = response;
    }

    @Override
    public void run() {
        FlashChatRecordFragment fragment = response.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        Methods.showToast("网络异常，请重试", false);
        fragment.recorder.stop();
        fragment.videoStatus = FlashChatRecordFragment$VideoStatus.READY;
        if (fragment.flashChatRecord != null) {
            fragment.flashChatRecord.setVideoStatus(FlashChatRecordFragment$VideoStatus.READY);
        }
        fragment.resetToReady();
        fragment.restoreRecordButton(true);
    }
}
