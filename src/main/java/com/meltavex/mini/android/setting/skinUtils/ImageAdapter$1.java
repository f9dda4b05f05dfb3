/*
 * Handles messages on the thread that created it: a what of 0 calls notifyDataSetChanged on the
 * adapter, and any exception thrown while handling is swallowed.
 */
package com.meltavex.mini.android.setting.skinUtils;

import android.os.Handler;
import android.os.Message;

class ImageAdapter$1 extends Handler {
    private ImageAdapter adapter;

    ImageAdapter$1(ImageAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    public void handleMessage(Message message) {
        try {
            if (message.what == 0) {
                this.adapter.notifyDataSetChanged();
            }
            super.handleMessage(message);
        } catch (Exception e) {
        }
    }
}
