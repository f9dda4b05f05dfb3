/*
 * Runnable that onGifDataLoaded posts to the UI thread; it marks the load finished, dismisses the
 * progress bar and gives the decoded gif to gifView.
 */
package com.meltavex.mini.android.barcode;

class BaseBarCodeFragment$7 implements Runnable {
    private BaseBarCodeFragment fragment;

    BaseBarCodeFragment$7(final BaseBarCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.imageLoaded = true;
        if (this.fragment.hasProgressBar()) {
            this.fragment.dismissProgressBar();
        }
        this.fragment.gifView.setGif(this.fragment.gif);
    }
}
