/*
 * Bridge from the resizing layout to the dialog's SizeHandler. Each size change becomes a
 * MSG_SIZE_CHANGED message with the old size in arg1 and the new size in arg2. It also keeps the
 * default height it was built with.
 */
package com.meltavex.mini.android.wxapi;

import android.os.Handler;
import android.os.Message;

public class CommonDialogForShare$CommonShareDialogLayoutChangeListener {
        private Handler mHandler;
        private int defaultHeight = 0;

        public CommonDialogForShare$CommonShareDialogLayoutChangeListener(
                int defaultHeight, Handler handler) {
            this.defaultHeight = defaultHeight;
            mHandler = handler;
        }

        public final void sendLayoutChange(int oldSize, int newSize) {
            Message msg = new Message();
            msg.what = CommonDialogForShare.MSG_SIZE_CHANGED;
            msg.arg1 = oldSize;
            msg.arg2 = newSize;
            mHandler.sendMessage(msg);
        }

        public final int getDefaultHeight() {
            return defaultHeight;
        }
    }
