/*
 * Click handler set while a place is shown: a tap posts state 5, which clears hasPoi and shows the
 * select prompt.
 */
package com.meltavex.mini.android.wxapi;

import android.view.View;

class CommonDialogForShare$9$1 implements View.OnClickListener {
    private CommonDialogForShare$9 owner;

    CommonDialogForShare$9$1(CommonDialogForShare$9 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.share.postState(5);
    }
}
