/*
 * Click handler that closes the captcha dialog through closeDialog, so the keyboard is hidden on
 * the right thread first.
 */
package com.meltavex.mini.android.live;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private StarDustVerifyDialog dialog;

    CloseClickListener(StarDustVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.closeDialog();
    }
}
