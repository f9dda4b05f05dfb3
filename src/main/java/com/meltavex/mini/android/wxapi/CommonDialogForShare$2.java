/*
 * Cancel button handler: it hides the soft keyboard, then dismisses the dialog without sending
 * anything. The focus check comes first because the window token is read from the focused view,
 * which may be null.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommonDialogForShare$2 implements View.OnClickListener {
    private CommonDialogForShare share;

    CommonDialogForShare$2(CommonDialogForShare share) {
        this.share = share;
    }

    @Override
    public void onClick(View v) {
        if (share.getCurrentFocus() != null) {
            ((InputMethodManager) share.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    share.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        share.dismiss();
    }
}
