/*
 * Click listener that dismisses the activity's messageDialog, so messageDialog must be set before
 * any click arrives.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$69 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$69(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.messageDialog.dismiss();
    }
}
