/*
 * Uploads stored logs when more than 300000 ms have passed since the last upload or more than 50
 * logs are pending. For example, 51 pending logs trigger an upload on the next one-second tick;
 * this step never halts the pass.
 */
package com.meltavex.mini.android.statisticsLog;

class OpLogQueue$DaemonThread$SendAction extends OpLogQueue$DaemonThread$Action {
    private static final int SEND_INTERVAL_MILLIS = 300000;
    private static final int SEND_BATCH_THRESHOLD = 50;
    private OpLogQueue$DaemonThread thread;

    OpLogQueue$DaemonThread$SendAction(OpLogQueue$DaemonThread daemonThread) {
        super(daemonThread);
        this.thread = daemonThread;
    }

    @Override
    final boolean tick(long currentTime) {
        if (this.lastActionTime + 300000L < currentTime || this.thread.queue.pendingCount > 50) {
            this.lastActionTime = currentTime;
            this.thread.queue.sendStoredLogs();
        }
        return false;
    }
}
