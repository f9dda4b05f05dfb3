/*
 * Runnable run through the fragment's mHandler that adds one progress delta to the download
 * callback's downloadedBytes.
 */
package com.meltavex.mini.android.barcode;

class BaseBarCodeFragment$4$3 implements Runnable {
    private BaseBarCodeFragment$4 callback;
    private int progressDelta;

    BaseBarCodeFragment$4$3(final BaseBarCodeFragment$4 callback, final int progressDelta) {
        this.callback = callback;
        this.progressDelta = progressDelta;
    }

    @Override
    public void run() {
        // A delta of -1 is ignored, so deltas 100, -1 and 50 sum to 150.
        if (this.progressDelta != -1) {
            final BaseBarCodeFragment$4 callback = this.callback;
            callback.downloadedBytes += this.progressDelta;
        }
    }
}
