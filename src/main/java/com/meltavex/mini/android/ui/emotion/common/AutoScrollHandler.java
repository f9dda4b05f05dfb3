/*
 * Runs the banner gallery steps that AutoScrollTask posts from the timer thread, on this Handler's
 * own thread. Each message with what 1 moves the fragment's banner gallery by one simulated key
 * press.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    private BigEmotionStoreFragment fragment;

    AutoScrollHandler(final BigEmotionStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1: {
                // Sound effects are off only around the key-down with code 22 and a null event, so
                // the automatic step makes no click. Only message.what is read; the pos extra is
                // not.
                this.fragment.gallery.setSoundEffectsEnabled(false);
                this.fragment.gallery.onKeyDown(22, null);
                this.fragment.gallery.setSoundEffectsEnabled(true);
                break;
            }
        }
    }
}
