/*
 * Handles messages on the looper of the thread that constructed the fragment. Message 1 from the
 * image timer task advances the banner gallery by one item, and other codes are ignored. The "pos"
 * value the timer puts in the message data is not read here.
 */
package com.meltavex.mini.android.setting;

import android.os.Handler;
import android.os.Message;

class ThemeMarketFragment$7 extends Handler {
    private ThemeMarketFragment fragment;

    ThemeMarketFragment$7(ThemeMarketFragment themeMarketFragment) {
        this.fragment = themeMarketFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                // simulate a right key press to move the gallery on
                this.fragment.gallery.setSoundEffectsEnabled(false);
                this.fragment.gallery.onKeyDown(22, null);
                this.fragment.gallery.setSoundEffectsEnabled(true);
                return;
            default:
                return;
        }
    }
}
