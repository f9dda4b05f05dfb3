/*
 * Click handler set by the locating prompt; like the select-prompt handler, it marks a place as
 * chosen, restarts locating and posts state 1.
 */
package com.meltavex.mini.android.wxapi;

import android.view.View;

class CommonDialogForShare$11 implements View.OnClickListener {
    private CommonDialogForShare share;

    CommonDialogForShare$11(CommonDialogForShare share) {
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        share.poiSelected = true;
        CommonDialogForShare.beginLocating(share);
        share.postState(1);
    }
}
