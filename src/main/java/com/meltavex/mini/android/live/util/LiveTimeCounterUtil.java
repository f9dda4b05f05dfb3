/*
 * Countdown driven by a java.util.Timer. Construction computes the tick count and schedules a task
 * right away; each run posts remainingSeconds to the callback and decrements it. stop() sets -1 so
 * that the next run cancels the timer. The first three fields are package-private because the task
 * and its runnable read and change them from other threads.
 */
package com.meltavex.mini.android.live.util;

import java.util.Timer;
import java.util.TimerTask;

public class LiveTimeCounterUtil {
    long remainingSeconds;
    Timer timer;
    LiveTimeCounterUtil$UpdateUi updateCallback;
    private TimerTask tickTask;
    private int tickIntervalMs;
    private boolean runImmediately;
    private long totalDuration;

    /**
     * The arguments overwrite the defaults. remainingSeconds is totalMs / tickIntervalMs in
     * integer division, so 2500 ms at 1000 ms gives 2, and a zero interval throws
     * ArithmeticException. The first tick runs at once.
     */
    public LiveTimeCounterUtil(long totalMs, int tickIntervalMs, LiveTimeCounterUtil$UpdateUi updateCallback) {
        super();
        this.tickIntervalMs = 1000;
        this.remainingSeconds = 90;
        this.timer = new Timer();
        this.runImmediately = true;
        this.tickTask = new LiveTimeCounterUtil$1(this);
        this.totalDuration = totalMs;
        this.tickIntervalMs = tickIntervalMs;
        this.remainingSeconds = this.totalDuration / this.tickIntervalMs;
        this.updateCallback = updateCallback;
        this.schedule();
    }

    /**
     * Same as the three-argument constructor, except that the first tick waits one interval.
     */
    public LiveTimeCounterUtil(long totalMs, int tickIntervalMs, LiveTimeCounterUtil$UpdateUi updateCallback, boolean delayFirstTick) {
        super();
        this.tickIntervalMs = 1000;
        this.remainingSeconds = 90;
        this.timer = new Timer();
        this.runImmediately = true;
        this.tickTask = new LiveTimeCounterUtil$1(this);
        this.totalDuration = totalMs;
        this.tickIntervalMs = tickIntervalMs;
        this.remainingSeconds = this.totalDuration / this.tickIntervalMs;
        this.updateCallback = updateCallback;
        this.runImmediately = false;
        this.schedule();
    }

    /**
     * Timer.schedule with a period runs at fixed delay, timing each run from the actual start of
     * the previous one.
     */
    private void schedule() {
        if(this.runImmediately) {
            this.timer.schedule(this.tickTask, 0, this.tickIntervalMs);
        }
        else {
            this.timer.schedule(this.tickTask, this.tickIntervalMs, this.tickIntervalMs);
        }
    }


    /**
     * Does not cancel anything itself: the timer keeps its thread until its next run sees -1.
     */
    public final void stop() {
        this.remainingSeconds = -1;
    }
}
