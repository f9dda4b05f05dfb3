/*
 * Base for the daemon's periodic steps: each remembers when it last acted, and tick reports
 * whether the current pass should stop.
 */
package com.meltavex.mini.android.statisticsLog;

abstract class OpLogQueue$DaemonThread$Action {
    private OpLogQueue$DaemonThread thread;
    protected long lastActionTime = System.currentTimeMillis();

    abstract boolean tick(long currentTime);

    public OpLogQueue$DaemonThread$Action(OpLogQueue$DaemonThread daemonThread) {
    }
}
