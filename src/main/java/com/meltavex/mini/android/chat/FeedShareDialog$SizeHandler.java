/*
 * Handler that applies layout params to the dialog's resizable frame. Message 0 restores the
 * original params, and message heightMessageWhat sets a fixed height from arg1. Message 2 compares
 * new and old heights to switch between full-height and original params, tracked by the dialog's
 * expanded flag. The dialog is held weakly, so messages that arrive after it has been
 * garbage-collected are dropped.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class FeedShareDialog$SizeHandler extends Handler {
    private WeakReference<FeedShareDialog> dialogRef;

    public FeedShareDialog$SizeHandler(FeedShareDialog dialog) {
        dialogRef = new WeakReference<FeedShareDialog>(dialog);
    }

    @Override
    public void handleMessage(Message msg) {
        FeedShareDialog dialog = dialogRef.get();

        if (dialog == null) {
            return;
        }

        if (msg.what == 0) {
            // Checked before heightMessageWhat, so a message 0 always means restore.
            dialog.resizeLayout.setLayoutParams(dialog.normalLayoutParams);
        } else if (msg.what == dialog.heightMessageWhat) {
            dialog.resizeLayoutParams.height = msg.arg1;
            dialog.resizeLayout.setLayoutParams(dialog.resizeLayoutParams);
        } else if (msg.what == 2) {
            // Layout height changed: arg1 is the new height, arg2 the old one.
            if (msg.arg1 < msg.arg2) {
                // Example: new height 500 and old 900 is a shrink, so expanded goes false and the
                // frame gets the MATCH_PARENT-height params, unless a message 1 has since changed
                // that height.
                dialog.expanded = false;
                dialog.resizeLayout.setLayoutParams(dialog.resizeLayoutParams);
            } else if (!dialog.expanded && msg.arg1 >= FeedShareDialog.defaultHeight) {
                dialog.expanded = true;
                dialog.resizeLayout.setLayoutParams(dialog.normalLayoutParams);
            }
        } else {
            return;
        }

        // Only the three handled message codes reach here; any other code returns above without a
        // redraw.
        dialog.resizeLayout.invalidate(); 
    }
}
