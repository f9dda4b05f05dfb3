package com.meltavex.mini.android.barcode;

/**
 * Dismisses the progress bar only if this screen has one and it is currently showing.
 */
class BaseBarCodeFragment$8$2 implements Runnable {
    private BaseBarCodeFragment$8 this$0;

    BaseBarCodeFragment$8$2(final BaseBarCodeFragment$8 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        if (this.this$0.fragment.hasProgressBar() && this.this$0.fragment.isProgressBarShowing()) {
            this.this$0.fragment.dismissProgressBar();
        }
    }
}
