/*
 * Open-guard listener for the user car dialog. It dismisses the dialog, then opens the car home
 * page from ConstantUrls in LiveCarWebViewFragment with a fixed title.
 */
package com.meltavex.mini.android.live.car.utils;

import android.view.View;

import com.meltavex.mini.android.webview.LiveCarWebViewFragment;
import com.meltavex.mini.utils.ConstantUrls;

class LiveCarUtil$2$1$1$2 implements View.OnClickListener {
    private LiveCarUtil$2$1$1 dialog;

    LiveCarUtil$2$1$1$2(LiveCarUtil$2$1$1 carDialog) {
        this.dialog = carDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        LiveCarWebViewFragment.open(view.getContext(), ConstantUrls.carHomeUrl, "我的碎片", null, true, 1);
    }
}
