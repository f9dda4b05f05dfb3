package com.meltavex.mini.android.barcode;

import android.view.View;

/**
 * Share button handler. Every check is done in shareBarCode.
 */
class BaseBarCodeFragment$5 implements View.OnClickListener {
    private BaseBarCodeFragment val$me;

    BaseBarCodeFragment$5(final BaseBarCodeFragment val$me) {
        this.val$me = val$me;
    }

    @Override
    public void onClick(final View view) {
        this.val$me.shareBarCode();
    }
}
