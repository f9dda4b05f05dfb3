/*
 * Handler for the emotion fragment: a message with what 0 refreshes the fragment's adapter, and
 * other codes are ignored. It runs on the looper of the thread that creates the fragment.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Handler;
import android.os.Message;

class EmotionSelectionFragment$1 extends Handler {
    private EmotionSelectionFragment fragment;

    EmotionSelectionFragment$1(EmotionSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
