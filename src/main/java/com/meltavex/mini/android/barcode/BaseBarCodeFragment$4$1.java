package com.meltavex.mini.android.barcode;

/**
 * Posted for every download response, error or not, so the loading state always ends.
 */
class BaseBarCodeFragment$4$1 implements Runnable {
    private BaseBarCodeFragment$4 this$0;

    BaseBarCodeFragment$4$1(final BaseBarCodeFragment$4 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        this.this$0.fragment.imageLoaded = true;
        if (this.this$0.fragment.hasProgressBar()) {
            this.this$0.fragment.dismissProgressBar();
        }
    }
}
