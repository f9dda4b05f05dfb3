/*
 * Moves queued log items into the database at most once per 5000 ms. The timer counts from
 * construction, so the first drain comes about five seconds after the daemon starts; this step
 * never halts the pass.
 */
package com.meltavex.mini.android.statisticsLog;

class OpLogQueue$DaemonThread$PersistAction extends OpLogQueue$DaemonThread$Action {
    private static final int PERSIST_INTERVAL_MILLIS = 5000;
    private OpLogQueue$DaemonThread thread;

    OpLogQueue$DaemonThread$PersistAction(OpLogQueue$DaemonThread daemonThread) {
        super(daemonThread);
        this.thread = daemonThread;
    }

    @Override
    final boolean tick(long currentTime) {
        if (this.lastActionTime + 5000L < currentTime) {
            this.lastActionTime = currentTime;
            this.thread.queue.drainQueueToDb();
        }
        return false;
    }
}
