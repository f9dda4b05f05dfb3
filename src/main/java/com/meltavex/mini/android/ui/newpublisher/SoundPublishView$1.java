/*
 * Handler that answers every message, whatever its code, by posting another message to the view's
 * handler 200 ms later.
 */
package com.meltavex.mini.android.ui.newpublisher;

import android.os.Handler;
import android.os.Message;

class SoundPublishView$1 extends Handler {
    private SoundPublishView view;

    SoundPublishView$1(SoundPublishView view) {
        super();
        this.view = view;
    }

    @Override
    public void dispatchMessage(Message msg) {
        view.mHandler.sendMessageDelayed(view.mHandler.obtainMessage(0), 200);
    }
}
