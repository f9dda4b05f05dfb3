/*
 * Send button handler that hides the soft keyboard, then posts the typed text as a live-room
 * comment through submitComment. The dialog is dismissed only when submitComment returns true, so
 * text over the limit or missing share data leaves it open for editing.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LiveVideoShareDialog$5 implements View.OnClickListener {
    private LiveVideoShareDialog dialog;

    LiveVideoShareDialog$5(LiveVideoShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.contentEditText.getText() != null) {
            this.dialog.contentEditText.getText().toString();
        }
        if (this.dialog.getCurrentFocus() != null) {
            ((InputMethodManager) this.dialog.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.dialog.getCurrentFocus().getWindowToken(), 2);
        }
        if (LiveVideoShareDialog.submitComment(this.dialog)) {
            this.dialog.dismiss();
        }
    }
}
