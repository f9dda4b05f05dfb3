/*
 * Cancel-button listener; a click dismisses the dialog without sending any request.
 */
package com.meltavex.mini.android.live.manager;

import android.view.View;

class ManagerDialog$6 implements View.OnClickListener {
    private ManagerDialog dialog;

    ManagerDialog$6(ManagerDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
