package com.meltavex.mini.android.barcode;

import android.view.View;

/**
 * Runs on the UI thread. A null url does nothing, leaving imageLoaded and the progress bar as they
 * were. The ".gif" suffix check is case sensitive.
 */
class BaseBarCodeFragment$1 implements Runnable {
    private BaseBarCodeFragment val$me;
    private String val$url;

    BaseBarCodeFragment$1(final BaseBarCodeFragment val$me, final String val$url) {
        this.val$me = val$me;
        this.val$url = val$url;
    }

    @Override
    public final void run() {
        final String val$url = this.val$url;
        if (val$url != null) {
            this.val$me.imageLoaded = false;
            if (this.val$me.hasProgressBar()) {
                this.val$me.showProgressBar();
            }
            if (val$url.endsWith(".gif")) {
                this.val$me.loadGifFromCache(val$url);
                this.val$me.barCodeImage.setVisibility(View.GONE);
                this.val$me.gifView.setVisibility(View.VISIBLE);
            } else {
                this.val$me.loadBarCodeImage(val$url);
                this.val$me.barCodeImage.setVisibility(View.VISIBLE);
                this.val$me.gifView.setVisibility(View.GONE);
            }
        }
    }
}
