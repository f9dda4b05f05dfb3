/*
 * Close-button listener for the car dialog built by LiveCarUtil$1$1$1; a click only dismisses that
 * dialog.
 */
package com.meltavex.mini.android.live.car.utils;

import android.view.View;

class LiveCarUtil$1$1$1$1 implements View.OnClickListener {
    private LiveCarUtil$1$1$1 dialog;

    LiveCarUtil$1$1$1$1(LiveCarUtil$1$1$1 carDialog) {
        this.dialog = carDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
