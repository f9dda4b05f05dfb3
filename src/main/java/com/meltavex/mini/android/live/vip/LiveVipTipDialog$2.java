/*
 * Click handler for the tip dialog's right button. It dismisses the dialog first, then forwards
 * the click to rightClickListener if one is set.
 */
package com.meltavex.mini.android.live.vip;

import android.view.View;

class LiveVipTipDialog$2 implements View.OnClickListener {

    LiveVipTipDialog$2(LiveVipTipDialog dialog){
        this.dialog = dialog;
    }

    private LiveVipTipDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(dialog.rightClickListener != null) {
            dialog.rightClickListener.onClick(v);
        }
    }
}
