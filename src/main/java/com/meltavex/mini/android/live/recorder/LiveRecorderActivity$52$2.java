/*
 * Cancel button of the confirm dialog: it only dismisses the dialog and leaves streaming
 * untouched.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$52$2 implements View.OnClickListener {
    private LiveRecorderActivity$52 task;

    LiveRecorderActivity$52$2(LiveRecorderActivity$52 task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        this.task.activity.liveDialogHelper.dismissConfirmDialog();
    }
}
