/*
 * Handler tied to the fragment that redraws the download state when a download task posts message
 * 0 to it. Any other message goes only to the base Handler.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.utils.Methods;

class BigEmotionDetailFragment$1 extends Handler {
    private BigEmotionDetailFragment fragment;

    BigEmotionDetailFragment$1(BigEmotionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            Methods.logInfo("emotionqbb1", "detail handleMessage");
            this.fragment.updateView();
        }

        super.handleMessage(message);
    }
}
