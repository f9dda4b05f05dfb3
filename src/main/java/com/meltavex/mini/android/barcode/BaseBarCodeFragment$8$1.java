/*
 * Runnable that BaseBarCodeFragment$8 runs through runOnUiThread; it calls downloadBarCode with
 * the url taken from a DIY result reply.
 */
package com.meltavex.mini.android.barcode;

class BaseBarCodeFragment$8$1 implements Runnable {
    private BaseBarCodeFragment$8 response;
    private String url;

    BaseBarCodeFragment$8$1(final BaseBarCodeFragment$8 response, final String url) {
        this.response = response;
        this.url = url;
    }

    @Override
    public void run() {
        this.response.fragment.downloadBarCode(this.url);
    }
}
