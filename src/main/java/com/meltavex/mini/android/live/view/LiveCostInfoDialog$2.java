/*
 * Close-icon listener that dismisses its dialog and then forwards the click to the caller's
 * listener, when that listener is not null.
 */
package com.meltavex.mini.android.live.view;

import android.view.View;

class LiveCostInfoDialog$2 implements View.OnClickListener {
    private LiveCostInfoDialog dialog;
    private View.OnClickListener listener;

    LiveCostInfoDialog$2(LiveCostInfoDialog dialog, View.OnClickListener onClickListener) {
        this.dialog = dialog;
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onClick(view);
        }
    }
}
