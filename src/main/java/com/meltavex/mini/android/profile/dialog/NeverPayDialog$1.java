/*
 * Click handler for the unlock button. It runs the parent dialog's mOnClickListener when one is
 * set, then dismisses, so the listener sees the dialog still showing.
 */
package com.meltavex.mini.android.profile.dialog;

import android.view.View;

class NeverPayDialog$1 implements View.OnClickListener {
    private NeverPayDialog parentDialog;

    NeverPayDialog$1(NeverPayDialog neverPayDialog) {
        this.parentDialog = neverPayDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.parentDialog.mOnClickListener != null) {
            this.parentDialog.mOnClickListener.onClick(view);
        }
        this.parentDialog.dismiss();
    }
}
