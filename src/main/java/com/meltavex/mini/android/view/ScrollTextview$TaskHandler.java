/*
 * Handler bound to the looper of the thread that constructs it; it leaves message handling to the
 * default Handler behavior.
 */
package com.meltavex.mini.android.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ScrollTextview$TaskHandler extends Handler {
    public ScrollTextview$TaskHandler() {
        super(Looper.myLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
