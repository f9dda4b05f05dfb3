package com.meltavex.mini.android.videochat;

import android.view.View;

/**
 * Right after a recording ends, the screen is back in its ready state and shows its controls.
 */
class FlashChatRecordFragment$19 implements Runnable {
    private FlashChatRecordFragment fragment;

    FlashChatRecordFragment$19(FlashChatRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.videoStatus = FlashChatRecordFragment$VideoStatus.READY;
        if (fragment.flashChatRecord != null) {
            fragment.flashChatRecord.setVideoStatus(FlashChatRecordFragment$VideoStatus.READY);
        }
        fragment.restoreRecordButton(true);
        fragment.setControlsVisibility(View.VISIBLE);
    }
}
