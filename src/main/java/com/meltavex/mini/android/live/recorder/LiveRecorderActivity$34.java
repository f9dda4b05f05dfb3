/*
 * Forwards each click to LiveRecorderActivity.handleFirstAction with the activity given at
 * construction, keeping no state of its own.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$34 implements View.OnClickListener {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$34(LiveRecorderActivity liveRecorderActivity) {
        this.activity = liveRecorderActivity;
    }

    @Override
    public void onClick(View v) {
        LiveRecorderActivity.handleFirstAction(this.activity);
    }
}
