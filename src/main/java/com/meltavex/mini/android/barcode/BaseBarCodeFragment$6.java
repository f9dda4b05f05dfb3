package com.meltavex.mini.android.barcode;

import android.view.View;

/**
 * Save button handler. With no val$sid nothing is saved and no message appears. The id goes into
 * the file name.
 */
class BaseBarCodeFragment$6 implements View.OnClickListener {
    private BaseBarCodeFragment val$me;
    private Long val$sid;

    BaseBarCodeFragment$6(final BaseBarCodeFragment val$me, final Long val$sid) {
        this.val$me = val$me;
        this.val$sid = val$sid;
    }

    @Override
    public void onClick(final View view) {
        if (this.val$sid == null) {
            return;
        }
        this.val$me.saveQrImageToSdCard(String.valueOf(this.val$sid));
    }
}
