/*
 * Posted to the application handler at the start of every GIF download reply, whatever the reply
 * holds; it marks the load finished and dismisses the progress bar.
 */
package com.meltavex.mini.android.barcode;

class BaseBarCodeFragment$4$1 implements Runnable {
    private BaseBarCodeFragment$4 callback;

    BaseBarCodeFragment$4$1(final BaseBarCodeFragment$4 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.fragment.imageLoaded = true;
        if (this.callback.fragment.hasProgressBar()) {
            this.callback.fragment.dismissProgressBar();
        }
    }
}
