/*
 * Button handler for the end-live dialog: it stops the recorder stream first, then tells the
 * activity that ending the live was requested.
 */
package com.meltavex.mini.android.live.view;

import android.view.View;

import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;

class EndLiveClickListener implements View.OnClickListener {

    private EndLiveDialogRunnable outer;

    EndLiveClickListener(EndLiveDialogRunnable outer) {
        this.outer = outer;
    }

    /**
     * The activity held by the runnable must be a LiveRecorderActivity, or these casts throw.
     */
    @Override
    public void onClick(View v) {
        ((LiveRecorderActivity) outer.activity).liveRecorder.stopStream();
        ((LiveRecorderActivity) outer.activity).onLiveStopRequested();
    }

}
