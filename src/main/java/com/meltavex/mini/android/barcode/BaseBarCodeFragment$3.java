package com.meltavex.mini.android.barcode;

/**
 * Memory-cache hit: marks the image loaded and hides progress. The caller sets the GIF itself.
 */
class BaseBarCodeFragment$3 implements Runnable {
    private BaseBarCodeFragment val$me;

    BaseBarCodeFragment$3(final BaseBarCodeFragment val$me) {
        this.val$me = val$me;
    }

    @Override
    public final void run() {
        this.val$me.imageLoaded = true;
        if (this.val$me.hasProgressBar()) {
            this.val$me.dismissProgressBar();
        }
    }
}
