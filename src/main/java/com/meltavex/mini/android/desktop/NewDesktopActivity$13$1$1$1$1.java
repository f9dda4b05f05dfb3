package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.view.ProtocalBottomDlg;

/**
 * Handles acceptance of the protocol bottom dialog: it dismisses the dialog held on the activity
 * and then marks the protocol step done. It reaches the activity through the owner chain of the
 * enclosing handlers.
 */
class NewDesktopActivity$13$1$1$1$1 implements ProtocalBottomDlg.AgreeProtocalListener {
    private NewDesktopActivity$13$1$1$1 dialogOwner;

    NewDesktopActivity$13$1$1$1$1(NewDesktopActivity$13$1$1$1 neteaseLiveProtocolDialogHandler) {
        this.dialogOwner = neteaseLiveProtocolDialogHandler;
    }

    @Override
    public final void onAgree() {
        // Dismissing happens before the done handler, so the dialog is closed when whatever
        // follows starts.
        this.dialogOwner.owner.clickListener.clickListener.activity.bottomDlg.dismiss();
        NewDesktopActivity.handleProtocolDone(this.dialogOwner.owner.clickListener.clickListener.activity);
    }
}
