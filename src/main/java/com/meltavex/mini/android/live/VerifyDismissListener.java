/*
 * Clears isDialogShowing whenever the captcha dialog is dismissed, by submit, close or otherwise,
 * so the next captcha reply can open a new dialog.
 */
package com.meltavex.mini.android.live;

import android.content.DialogInterface;

final class VerifyDismissListener implements DialogInterface.OnDismissListener {
    private VerifyDialogShower outer;

    VerifyDismissListener(VerifyDialogShower outer) {
        this.outer = outer;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.outer.outer.utils.isDialogShowing = false;
    }
}
