/*
 * Click handler for the dialog's confirm button: it dismisses the dialog, then forwards the click
 * to any confirm listener that is set.
 */
package com.meltavex.mini.android.backup;

import android.view.View;

class BackgroudUpdateDialog$2 implements View.OnClickListener {
    private BackgroudUpdateDialog dialog;

    BackgroudUpdateDialog$2(BackgroudUpdateDialog backgroudUpdateDialog) {
        this.dialog = backgroudUpdateDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        // The confirm listener is optional; with none set, confirm only dismisses the dialog.
        if (this.dialog.confirmListener != null) {
            this.dialog.confirmListener.onClick(view);
        }
    }
}
