/*
 * Runnable posted when a GIF download reply carries an "exceed" key; it toasts a string from the
 * app's resources.
 */
package com.meltavex.mini.android.barcode;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

class BaseBarCodeFragment$4$2 implements Runnable {
    private BaseBarCodeFragment$4 callback;

    BaseBarCodeFragment$4$2(final BaseBarCodeFragment$4 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Methods.showToast(RenrenApplication.getContext().getResources().getString(2131757265), false);
    }
}
