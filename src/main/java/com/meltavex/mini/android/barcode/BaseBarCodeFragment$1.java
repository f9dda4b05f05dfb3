/*
 * Runnable that starts showing a barcode url on the UI thread: it clears imageLoaded, shows the
 * progress bar if there is one, then picks GIF or static display from the url's suffix. It sets
 * one of the two views visible and the other gone.
 */
package com.meltavex.mini.android.barcode;

import android.view.View;

class BaseBarCodeFragment$1 implements Runnable {
    private BaseBarCodeFragment fragment;
    private String url;

    BaseBarCodeFragment$1(final BaseBarCodeFragment fragment, final String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void run() {
        final String url = this.url;
        if (url != null) {
            this.fragment.imageLoaded = false;
            if (this.fragment.hasProgressBar()) {
                this.fragment.showProgressBar();
            }
            // The suffix test is case-sensitive, so "a.gif" takes the GIF path and "a.GIF" takes
            // the static path.
            if (url.endsWith(".gif")) {
                this.fragment.loadGifFromCache(url);
                this.fragment.barCodeImage.setVisibility(View.GONE);
                this.fragment.gifView.setVisibility(View.VISIBLE);
            } else {
                this.fragment.loadBarCodeImage(url);
                this.fragment.barCodeImage.setVisibility(View.VISIBLE);
                this.fragment.gifView.setVisibility(View.GONE);
            }
        }
    }
}
