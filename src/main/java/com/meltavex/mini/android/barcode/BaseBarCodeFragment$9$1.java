/*
 * Runnable that BaseBarCodeFragment$9 runs on the UI thread after a save reply reports an error.
 */
package com.meltavex.mini.android.barcode;

class BaseBarCodeFragment$9$1 implements Runnable {
    private BaseBarCodeFragment$9 response;

    BaseBarCodeFragment$9$1(final BaseBarCodeFragment$9 response) {
        this.response = response;
    }

    @Override
    public void run() {
    }
}
