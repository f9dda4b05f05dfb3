/*
 * Share button listener, installed by setButtonListeners, that forwards each click to
 * shareBarCode.
 */
package com.meltavex.mini.android.barcode;

import android.view.View;

class BaseBarCodeFragment$5 implements View.OnClickListener {
    private BaseBarCodeFragment fragment;

    BaseBarCodeFragment$5(final BaseBarCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.shareBarCode();
    }
}
