/*
 * Click listener whose onClick has an empty body, so a click on its view changes nothing.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$76 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$76(LiveRecorderActivity arg1) {
    }

    @Override
    public void onClick(View v) {
    }
}
