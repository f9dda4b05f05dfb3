/*
 * Click handler for the other button: it only dismisses the parent dialog, with no callback to the
 * caller.
 */
package com.meltavex.mini.android.profile.dialog;

import android.view.View;

class NeverPayDialog$2 implements View.OnClickListener {
    private NeverPayDialog parentDialog;

    NeverPayDialog$2(NeverPayDialog neverPayDialog) {
        this.parentDialog = neverPayDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.parentDialog.dismiss();
    }
}
