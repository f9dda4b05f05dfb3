/*
 * Guard-button listener for the car dialog. It dismisses the dialog first, then opens the
 * buy-guard flow for targetId, which is the room's player id read when the dialog was built.
 */
package com.meltavex.mini.android.live.car.utils;

import android.view.View;

import com.meltavex.mini.android.live.util.UrlConcatUtil;

class LiveCarUtil$1$1$1$2 implements View.OnClickListener {
    private LiveCarUtil$1$1$1 dialog;
    private long targetId;

    LiveCarUtil$1$1$1$2(LiveCarUtil$1$1$1 carDialog, long j) {
        this.dialog = carDialog;
        this.targetId = j;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        UrlConcatUtil.showBuyGuardForUser(view.getContext(), this.targetId, 7);
    }
}
