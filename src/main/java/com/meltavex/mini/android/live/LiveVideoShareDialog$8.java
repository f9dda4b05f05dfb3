/*
 * Unregisters shareResultReceiver from mContext when the dialog is dismissed, so the receiver
 * registered by updateShareData does not outlive the dialog.
 */
package com.meltavex.mini.android.live;

import android.content.DialogInterface;

class LiveVideoShareDialog$8 implements DialogInterface.OnDismissListener {
    private LiveVideoShareDialog dialog;

    LiveVideoShareDialog$8(LiveVideoShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            this.dialog.mContext.unregisterReceiver(this.dialog.shareResultReceiver);
        } catch (IllegalArgumentException e) {
            // Receiver was not registered (no share data, or already unregistered).
        }
    }
}
