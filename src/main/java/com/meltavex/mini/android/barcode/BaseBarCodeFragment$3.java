/*
 * Runnable that loadGifFromCache posts on a soft-cache hit; it marks the load finished and
 * dismisses the progress bar, leaving the GIF itself to the caller.
 */
package com.meltavex.mini.android.barcode;

class BaseBarCodeFragment$3 implements Runnable {
    private BaseBarCodeFragment fragment;

    BaseBarCodeFragment$3(final BaseBarCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.imageLoaded = true;
        if (this.fragment.hasProgressBar()) {
            this.fragment.dismissProgressBar();
        }
    }
}
