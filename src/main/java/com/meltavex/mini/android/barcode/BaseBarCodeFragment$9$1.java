package com.meltavex.mini.android.barcode;

/**
 * Posted after a failed save. Running it has no effect.
 */
class BaseBarCodeFragment$9$1 implements Runnable {
    private BaseBarCodeFragment$9 this$0;

    BaseBarCodeFragment$9$1(final BaseBarCodeFragment$9 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
    }
}
