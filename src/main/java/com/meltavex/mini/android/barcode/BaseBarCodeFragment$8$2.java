/*
 * Runnable run after a failed DIY result reply; it dismisses the progress bar only if the fragment
 * has one and it is currently showing.
 */
package com.meltavex.mini.android.barcode;

class BaseBarCodeFragment$8$2 implements Runnable {
    private BaseBarCodeFragment$8 response;

    BaseBarCodeFragment$8$2(final BaseBarCodeFragment$8 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.fragment.hasProgressBar() && this.response.fragment.isProgressBarShowing()) {
            this.response.fragment.dismissProgressBar();
        }
    }
}
