package com.meltavex.mini.android.videochat;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the camera picture closes the sound and sticker popups; the touch itself goes on to
 * the views below (the swipe handler).
 */
class FlashChatRecordFragment$2 implements View.OnTouchListener {
    private FlashChatRecordFragment fragment;

    FlashChatRecordFragment$2(FlashChatRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.dismissPopups();
        }
        return false;
    }
}
