/*
 * Runnable posted on each tick that hands the counter's remainingSeconds to its callback, if one
 * is set. It reads the value when it runs, not when it was posted.
 */
package com.meltavex.mini.android.live.util;

class LiveTimeCounterUtil$1$1 implements Runnable {
    private LiveTimeCounterUtil$1 task;

    LiveTimeCounterUtil$1$1(LiveTimeCounterUtil$1 task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        if(this.task.counter.updateCallback != null) {
            this.task.counter.updateCallback.onTick(this.task.counter.remainingSeconds);
        }
    }
}
