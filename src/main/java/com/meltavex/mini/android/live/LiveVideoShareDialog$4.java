/*
 * Cancel button handler that hides the soft keyboard and then dismisses the dialog, which runs the
 * dismiss listener that unregisters the share receiver.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LiveVideoShareDialog$4 implements View.OnClickListener {
    private LiveVideoShareDialog dialog;

    LiveVideoShareDialog$4(LiveVideoShareDialog liveVideoShareDialog) {
        this.dialog = liveVideoShareDialog;
    }

    @Override
    public void onClick(View view) {
        // Without a focused view there is no window token to hide from; flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        if (this.dialog.getCurrentFocus() != null) {
            ((InputMethodManager) this.dialog.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.dialog.getCurrentFocus().getWindowToken(), 2);
        }
        this.dialog.dismiss();
    }
}
