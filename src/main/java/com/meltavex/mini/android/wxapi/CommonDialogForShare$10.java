/*
 * Click handler set by the select prompt: it marks a place as chosen, starts a fresh locate and
 * posts state 1 to the UI.
 */
package com.meltavex.mini.android.wxapi;

import android.view.View;

class CommonDialogForShare$10 implements View.OnClickListener {
    private CommonDialogForShare share;

    CommonDialogForShare$10(CommonDialogForShare share) {
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        share.poiSelected = true;
        CommonDialogForShare.beginLocating(share);
        share.postState(1);
    }
}
