package com.meltavex.mini.android.barcode;

import android.view.View;

/**
 * Save button handler. With no sid nothing is saved and no message appears. The id goes into
 * the file name.
 */
class BaseBarCodeFragment$6 implements View.OnClickListener {
    private BaseBarCodeFragment fragment;
    private Long sid;

    BaseBarCodeFragment$6(final BaseBarCodeFragment fragment, final Long sid) {
        this.fragment = fragment;
        this.sid = sid;
    }

    @Override
    public void onClick(final View view) {
        if (this.sid == null) {
            return;
        }
        this.fragment.saveQrImageToSdCard(String.valueOf(this.sid));
    }
}
