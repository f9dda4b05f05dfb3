/*
 * Background-thread body used by runWithDelay: it sleeps, then posts the task to the handler or,
 * with no handler, runs it on this thread.
 */
package com.meltavex.mini.android.shortvideo.util;

import android.os.Handler;

final class ThreadUtils$2 implements Runnable {
    private long delayMillis;
    private Handler handler;
    private Runnable task;

    ThreadUtils$2(long delayMillis, Handler handler, Runnable task) {
        this.delayMillis = delayMillis;
        this.handler = handler;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // A negative delay makes sleep throw, which the catch logs, so the task never runs. A
            // null task with a handler does nothing.
            Thread.sleep(this.delayMillis);
            if (this.handler == null) {
                if (this.task == null) {
                    return;
                }
                this.task.run();
                return;
            } else if (this.task == null) {
            } else {
                this.handler.post(this.task);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("ThreadUtils", "runLater error", e);
        }
    }
}
