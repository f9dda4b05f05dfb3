package com.meltavex.mini.android.barcode;

/**
 * Downloads the url from the server response. downloadBarCode posts to the UI thread again.
 */
class BaseBarCodeFragment$8$1 implements Runnable {
    private BaseBarCodeFragment$8 this$0;
    private String val$url;

    BaseBarCodeFragment$8$1(final BaseBarCodeFragment$8 this$0, final String val$url) {
        this.this$0 = this$0;
        this.val$url = val$url;
    }

    @Override
    public void run() {
        this.this$0.fragment.downloadBarCode(this.val$url);
    }
}
