/*
 * Ends the daemon after ten idle minutes. Any pending stored logs restart the idle timer; once
 * more than 600000 ms pass with none pending, it stops the thread and halts the pass.
 */
package com.meltavex.mini.android.statisticsLog;

class OpLogQueue$DaemonThread$ExitCheckAction extends OpLogQueue$DaemonThread$Action {
    private static final int IDLE_EXIT_MILLIS = 600000;
    private OpLogQueue$DaemonThread thread;

    OpLogQueue$DaemonThread$ExitCheckAction(OpLogQueue$DaemonThread daemonThread) {
        super(daemonThread);
        this.thread = daemonThread;
    }

    @Override
    final boolean tick(long currentTime) {
        if (this.thread.queue.pendingCount > 0) {
            this.lastActionTime = currentTime;
        } else if (this.lastActionTime + 600000L < currentTime) {
            this.thread.exit();
            return true;
        }
        return false;
    }
}
