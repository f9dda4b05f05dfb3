/*
 * Handles the compression task's completion message on the looper it is given. MultiImageManager
 * passes the main looper. arg1 is -1 when any image failed and 0 otherwise.
 */
package com.meltavex.mini.android.gallery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MultiImageManager$1 extends Handler {
    private MultiImageManager manager;

    MultiImageManager$1(MultiImageManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    // Completion messages are received, but no callback is invoked.
    @Override
    public final void handleMessage(Message message) {
        if (message.arg1 == -1) {
            if (this.manager.allProcessOverCallback != null) {
                return;
            }
        }
    }
}
