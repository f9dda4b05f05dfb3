/*
 * Click listener that dismisses the activity's tip dialog; it reads the field at click time, so it
 * dismisses whichever dialog the field then holds.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$58 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$58(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.tipDialog.dismiss();
    }
}
