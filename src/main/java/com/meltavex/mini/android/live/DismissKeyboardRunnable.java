/*
 * Posted when closeDialog is called off the main thread, so hiding the keyboard and dismissing
 * happen on the edit text's queue.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.Methods;

final class DismissKeyboardRunnable implements Runnable {
    private StarDustVerifyDialog dialog;

    DismissKeyboardRunnable(StarDustVerifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Methods.hideKeyboard(this.dialog.mEditText);
        this.dialog.dismiss();
    }
}
