/*
 * Click handler for the tip dialog's left button. It dismisses the dialog first, then forwards the
 * click to leftClickListener if one is set.
 */
package com.meltavex.mini.android.live.vip;

import android.view.View;

class LiveVipTipDialog$1 implements View.OnClickListener {

    LiveVipTipDialog$1(LiveVipTipDialog dialog){
        this.dialog = dialog;
    }

    private LiveVipTipDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(dialog.leftClickListener != null) {
            dialog.leftClickListener.onClick(v);
        }
    }
}
