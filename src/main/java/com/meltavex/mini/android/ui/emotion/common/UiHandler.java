/*
 * Handler created in the fragment's onCreate and handed to download tasks by EmotionListAdapter. A
 * message with what 0 redraws the store list so that progress and status changes show.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.utils.Methods;

class UiHandler extends Handler {
    private BigEmotionStoreFragment fragment;

    UiHandler(final BigEmotionStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message message) {
        if (message.what == 0) {
            // adapter must exist here. Tasks receive this handler only from getView, which runs
            // after ResponseRunnable has set the adapter.
            this.fragment.adapter.notifyDataSetChanged();
            Methods.logInfo("emotionqbb1", "store handleMessage");
        }
        super.handleMessage(message);
    }
}
