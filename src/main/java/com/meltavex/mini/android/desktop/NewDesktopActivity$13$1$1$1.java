package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.view.ProtocalBottomDlg;

/**
 * Shows the protocol text on the UI thread in a new bottom dialog, unless one is already showing.
 */
class NewDesktopActivity$13$1$1$1 implements Runnable {
    private String content;
    final NewDesktopActivity$13$1$1 owner;
    private String title;

    NewDesktopActivity$13$1$1$1(NewDesktopActivity$13$1$1 neteaseLiveProtocolOnResponse, String title, String content) {
        this.owner = neteaseLiveProtocolOnResponse;
        this.title = title;
        this.content = content;
    }

    @Override
    public void run() {
        // A dialog that is currently showing is left in place, so repeated replies do not stack
        // dialogs.
        ProtocalBottomDlg bottomDlg = this.owner.clickListener.clickListener.activity.bottomDlg;
        if (bottomDlg == null || !bottomDlg.isShowing()) {
            if (this.owner.clickListener.clickListener.activity.bottomDlg != null) {
                // A stale, hidden dialog is dropped before a new one replaces it on the activity.
                this.owner.clickListener.clickListener.activity.bottomDlg = null;
            }
            this.owner.clickListener.clickListener.activity.bottomDlg = new ProtocalBottomDlg(this.owner.clickListener.clickListener.activity, this.title, this.content);
            this.owner.clickListener.clickListener.activity.bottomDlg.show();
            // The agree listener is set after show(); this runs on the UI thread, so no click on
            // the dialog can be handled before the assignment.
            this.owner.clickListener.clickListener.activity.bottomDlg.agreeListener = new NewDesktopActivity$13$1$1$1$1(this);
        }
    }
}
