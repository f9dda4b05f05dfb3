/*
 * Confirm button of the end-live dialog: dismisses it, stops the recorder's stream, then tells the
 * activity that a stop was requested.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$51$1 implements View.OnClickListener {
    private LiveRecorderActivity$51 task;

    LiveRecorderActivity$51$1(LiveRecorderActivity$51 task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        this.task.activity.liveDialogHelper.dismissEndLiveDialog();
        this.task.activity.liveRecorder.stopStream();
        this.task.activity.onLiveStopRequested();
    }
}
