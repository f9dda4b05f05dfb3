/*
 * Timer task that calls the recorder's onDestroy; as a TimerTask it runs on the Timer's own
 * thread, not on the UI thread.
 */
package com.meltavex.mini.android.live.recorder;

import java.util.TimerTask;

class LiveRecorderActivity$60 extends TimerTask {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$60(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.liveRecorder.onDestroy();
    }
}
