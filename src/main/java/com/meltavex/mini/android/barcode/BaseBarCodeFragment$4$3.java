package com.meltavex.mini.android.barcode;

/**
 * Applies one progress step on the fragment's handler, so downloadedBytes changes only there. A
 * delta of -1 is not counted.
 */
class BaseBarCodeFragment$4$3 implements Runnable {
    private BaseBarCodeFragment$4 this$0;
    private int val$progressDelta;

    BaseBarCodeFragment$4$3(final BaseBarCodeFragment$4 this$0, final int val$progressDelta) {
        this.this$0 = this$0;
        this.val$progressDelta = val$progressDelta;
    }

    @Override
    public void run() {
        if (this.val$progressDelta != -1) {
            final BaseBarCodeFragment$4 this$0 = this.this$0;
            this$0.downloadedBytes += this.val$progressDelta;
        }
    }
}
