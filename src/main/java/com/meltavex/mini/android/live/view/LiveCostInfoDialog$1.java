/*
 * Confirm-button listener that dismisses its dialog and then forwards the click to the caller's
 * listener, if one was given.
 */
package com.meltavex.mini.android.live.view;

import android.view.View;

class LiveCostInfoDialog$1 implements View.OnClickListener {
    private LiveCostInfoDialog dialog;
    private View.OnClickListener listener;

    LiveCostInfoDialog$1(LiveCostInfoDialog liveCostInfoDialog, View.OnClickListener onClickListener) {
        this.dialog = liveCostInfoDialog;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // Dismissal happens first, so the forwarded callback runs with the dialog already closing.
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onClick(view);
        }
    }
}
