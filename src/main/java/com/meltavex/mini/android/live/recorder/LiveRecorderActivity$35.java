/*
 * Forwards each click to LiveRecorderActivity.handleSecondAction with the activity given at
 * construction, keeping no state of its own.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$35 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$35(LiveRecorderActivity liveRecorderActivity) {
        this.activity = liveRecorderActivity;
    }

    @Override
    public void onClick(View v) {
        LiveRecorderActivity.handleSecondAction(this.activity);
    }
}
