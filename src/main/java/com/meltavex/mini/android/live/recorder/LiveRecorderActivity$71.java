/*
 * Timer task that triggers a hot-rank fetch for the activity on each run, on the Timer's
 * background thread.
 */
package com.meltavex.mini.android.live.recorder;

import java.util.TimerTask;

class LiveRecorderActivity$71 extends TimerTask {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$71(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        LiveRecorderActivity.fetchHotRankFor(this.activity);
    }
}
