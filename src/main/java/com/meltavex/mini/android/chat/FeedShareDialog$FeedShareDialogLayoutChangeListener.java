/*
 * Holds the dialog and a default height, and turns a height change into message 2 on the dialog's
 * handler, with the new height in arg1 and the old in arg2. The size handler then compares the two
 * to swap the frame's layout params.
 */
package com.meltavex.mini.android.chat;

import android.os.Message;

public class FeedShareDialog$FeedShareDialogLayoutChangeListener {
    final FeedShareDialog dialog;
    private int height;
    public FeedShareDialog$FeedShareDialogLayoutChangeListener(FeedShareDialog dialog, int defaultHeight) {
        this.dialog = dialog;
        this.height = 0;
        this.height = defaultHeight;

    }

    public final void sendSizeMessage(int currentHeight, int oldHeight) {
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = currentHeight;
        msg.arg2 = oldHeight;
        dialog.mHandler.sendMessage(msg);
    }
    /**
     * Returns the height passed to the constructor, which is the dialog's defaultHeight at
     * creation time.
     */
    public final int getDefaultHeight() {
        return this.height;
    }
}
