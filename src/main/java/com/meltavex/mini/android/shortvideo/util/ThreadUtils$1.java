/*
 * Re-dispatches a task through ThreadUtils.runWithDelay with zero delay, so after runLater's wait
 * the task reaches its handler.
 */
package com.meltavex.mini.android.shortvideo.util;

import android.os.Handler;

final class ThreadUtils$1 implements Runnable {
    private Runnable task;
    private Handler handler;

    ThreadUtils$1(Runnable task, Handler handler) {
        this.task = task;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ThreadUtils.runWithDelay(this.task, 0L, this.handler);
    }
}
