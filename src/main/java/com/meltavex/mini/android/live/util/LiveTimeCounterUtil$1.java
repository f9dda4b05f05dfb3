/*
 * Timer task for LiveTimeCounterUtil. Each run posts a tick update to the application handler,
 * then ends the timer if remainingSeconds is -1 and decrements it otherwise.
 */
package com.meltavex.mini.android.live.util;

import com.meltavex.mini.android.base.RenrenApplication;

import java.util.TimerTask;

class LiveTimeCounterUtil$1 extends TimerTask {
    final LiveTimeCounterUtil counter;

    LiveTimeCounterUtil$1(LiveTimeCounterUtil counter) {
        super();
        this.counter = counter;
    }

    @Override
    public void run() {
        RenrenApplication.getApplicationHandler().post(new LiveTimeCounterUtil$1$1(this));
        // The count reaches -1 either by counting down past 0 or through stop(), and the update
        // for that run is still posted before the timer is cancelled.
        if(this.counter.remainingSeconds == -1) {
            this.counter.timer.cancel();
            this.counter.timer = null;
            return;
        }
        else {
            --this.counter.remainingSeconds;
            return;
        }
    }
}
