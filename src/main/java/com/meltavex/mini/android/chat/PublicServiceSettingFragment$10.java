/*
 * Handler behind focusHandler: arg1 equal to 1 calls updateButtonsVisibility(true), and any other
 * value calls it with false; the follow success path sends arg1 1.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.os.Message;

class PublicServiceSettingFragment$10 extends Handler {
    private PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$10(PublicServiceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.arg1 == 1) {
            fragment.updateButtonsVisibility(true);
            return;
        }
        fragment.updateButtonsVisibility(false);
    }
}
