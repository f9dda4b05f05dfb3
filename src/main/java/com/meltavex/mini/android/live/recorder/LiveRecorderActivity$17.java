/*
 * Runnable that starts liveTimer. The tick listener is attached before start() so the first tick
 * is counted, and the timer is made visible afterwards.
 */
package com.meltavex.mini.android.live.recorder;

import android.view.View;

class LiveRecorderActivity$17 implements Runnable {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$17(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.liveTimer.setOnChronometerTickListener(new LiveRecorderActivity$17$1(this));
        this.activity.liveTimer.start();
        this.activity.liveTimer.setVisibility(View.VISIBLE);
    }
}
