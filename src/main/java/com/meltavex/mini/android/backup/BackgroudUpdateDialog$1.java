/*
 * Click handler for the dialog's close button, which hides the dialog.
 */
package com.meltavex.mini.android.backup;

import android.view.View;

class BackgroudUpdateDialog$1 implements View.OnClickListener {
    private BackgroudUpdateDialog dialog;

    BackgroudUpdateDialog$1(BackgroudUpdateDialog backgroudUpdateDialog) {
        this.dialog = backgroudUpdateDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Dismisses only a showing dialog.
        if (this.dialog.isShowing()) {
            // The dialog's own dismiss() still does nothing unless its context is an Activity.
            this.dialog.dismiss();
        }
    }
}
