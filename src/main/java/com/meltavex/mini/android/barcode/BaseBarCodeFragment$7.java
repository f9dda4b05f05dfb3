package com.meltavex.mini.android.barcode;

/**
 * Runs on the UI thread after a GIF was decoded from disk or network. It ends loading, then shows
 * the GIF.
 */
class BaseBarCodeFragment$7 implements Runnable {
    private BaseBarCodeFragment val$me;

    BaseBarCodeFragment$7(final BaseBarCodeFragment val$me) {
        this.val$me = val$me;
    }

    @Override
    public final void run() {
        this.val$me.imageLoaded = true;
        if (this.val$me.hasProgressBar()) {
            this.val$me.dismissProgressBar();
        }
        this.val$me.gifView.setGif(this.val$me.gif);
    }
}
