package com.meltavex.mini.android.videochat;

import android.view.View;

/**
 * Shortly after the record tap the top controls give way to the cancel action.
 */
class FlashChatRecordFragment$15 implements Runnable {
    private FlashChatRecordFragment fragment;

    FlashChatRecordFragment$15(FlashChatRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showCancelState(false);
        fragment.setControlsVisibility(View.GONE);
    }
}
