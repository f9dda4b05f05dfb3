/*
 * Close-button handler that dismisses the parent dialog and does nothing else.
 */
package com.meltavex.mini.android.profile.dialog;

import android.view.View;

class OpenRedPacketDialog$1 implements View.OnClickListener {
    private OpenRedPacketDialog parentDialog;

    OpenRedPacketDialog$1(OpenRedPacketDialog openRedPacketDialog) {
        this.parentDialog = openRedPacketDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.parentDialog.dismiss();
    }
}
