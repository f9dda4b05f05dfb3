/*
 * Reports the level picked on the dialog's wheel to its level listener as a decimal string, then
 * closes the dialog.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    private LiveRecorderConnectLevelSetDialog dialog;

    ConfirmClickListener(LiveRecorderConnectLevelSetDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The wheel index starts at zero, so index 0 is reported as "1" and index 4 as "5".
        this.dialog.levelListener.onLevelSet(Integer.toString(this.dialog.levelWheel.getCurrentItem() + 1));
        this.dialog.dismiss();
    }
}
