/*
 * Packs a current and a previous height into a MSG_LAYOUT_CHANGED message for the owning dialog's
 * sizeHandler, current in arg1 and old in arg2. The dialog registers one on its resize frame,
 * passing the minimum-height dimension that getDefaultHeight returns.
 */
package com.meltavex.mini.android.chat;

import android.os.Message;

public class CommonShareDialog$CommonShareDialogLayoutChangeListener {
    private int defaultHeight;
    final CommonShareDialog dialog;


    public CommonShareDialog$CommonShareDialogLayoutChangeListener(CommonShareDialog dialog,  int defaultHeight) {
        this.dialog = dialog;
        this.defaultHeight = 0;
        this.defaultHeight = defaultHeight;
    }


    public final void postLayoutChange(int currentHeight,  int oldHeight) {
        Message msg = new Message();
        msg.what = dialog.MSG_LAYOUT_CHANGED;
        msg.arg1 = currentHeight;
        msg.arg2 = oldHeight;
        dialog.sizeHandler.sendMessage(msg);
    }

    public final int getDefaultHeight() {
        return defaultHeight;
    }
}
