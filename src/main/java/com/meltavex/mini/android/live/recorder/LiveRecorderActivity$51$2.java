/*
 * Cancel button of the end-live dialog: it only dismisses the dialog, so the stream and the live
 * keep running.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$51$2 implements View.OnClickListener {
    private LiveRecorderActivity$51 task;

    LiveRecorderActivity$51$2(LiveRecorderActivity$51 task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        this.task.activity.liveDialogHelper.dismissEndLiveDialog();
    }
}
