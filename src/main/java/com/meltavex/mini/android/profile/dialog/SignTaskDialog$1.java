/*
 * Close-icon handler for SignTaskDialog that only dismisses the parent dialog.
 */
package com.meltavex.mini.android.profile.dialog;

import android.view.View;

class SignTaskDialog$1 implements View.OnClickListener {
    private SignTaskDialog parentDialog;

    SignTaskDialog$1(SignTaskDialog signTaskDialog) {
        this.parentDialog = signTaskDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.parentDialog.dismiss();
    }
}
