/*
 * Confirm button of the confirm dialog, following the same stop path: dismiss, stop the stream,
 * then report the stop request to the activity.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$52$1 implements View.OnClickListener {
    private LiveRecorderActivity$52 task;

    LiveRecorderActivity$52$1(LiveRecorderActivity$52 task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        this.task.activity.liveDialogHelper.dismissConfirmDialog();
        this.task.activity.liveRecorder.stopStream();
        this.task.activity.onLiveStopRequested();
    }
}
