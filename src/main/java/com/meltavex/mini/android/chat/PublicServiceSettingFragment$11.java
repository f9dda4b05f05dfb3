/*
 * Handler behind unfocusHandler, mapping the other way round: arg1 equal to 1 calls
 * updateButtonsVisibility(false), and any other value calls it with true; the unfollow success
 * path sends 1.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.os.Message;

class PublicServiceSettingFragment$11 extends Handler {
    private PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$11(PublicServiceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.arg1 == 1) {
            fragment.updateButtonsVisibility(false);
            return;
        }
        fragment.updateButtonsVisibility(true);
    }
}
