/*
 * Closes the share dialog without sending anything. If a view in the dialog holds focus, it first
 * hides the soft keyboard for that view's window, then dismisses.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FeedShareDialog$2 implements View.OnClickListener {
    private FeedShareDialog dialog;

    FeedShareDialog$2(FeedShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no focused view there is no window token to pass, so the keyboard step is skipped
        // and only dismiss runs.
        View focusedView = dialog.getCurrentFocus();

        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) dialog.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        dialog.dismiss();
    }
}
