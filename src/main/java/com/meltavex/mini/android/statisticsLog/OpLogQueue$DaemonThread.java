/*
 * Runs a low-priority background loop that, about once a second, runs its persist, exit-check and
 * send steps in that order against the shared queue. Persist runs first, so items drained in a
 * pass are counted before the exit check reads the pending count. When the exit check stops the
 * pass, the send step is skipped and the thread returns.
 */
package com.meltavex.mini.android.statisticsLog;

import java.util.ArrayList;
import java.util.List;

class OpLogQueue$DaemonThread extends Thread {
    private static final int LOOP_INTERVAL_MILLIS = 1000;
    private List<OpLogQueue$DaemonThread$Action> actions = new ArrayList();
    final OpLogQueue queue;
    boolean exitRequested = false;

    OpLogQueue$DaemonThread(OpLogQueue queue) {
        this.queue = queue;
        setPriority(1);
        this.actions.add(new OpLogQueue$DaemonThread$PersistAction(this));
        this.actions.add(new OpLogQueue$DaemonThread$ExitCheckAction(this));
        this.actions.add(new OpLogQueue$DaemonThread$SendAction(this));
    }

    /**
     * Clears the queue's reference under the queue's own lock, the same lock ensureDaemonStarted
     * uses, so the next addLog starts a fresh thread. The flag then makes run return once the
     * current pass ends.
     */
    void exit() {
        synchronized (this.queue) {
            this.queue.daemonThread = null;
        }
        this.exitRequested = true;
    }

    @Override
    public void run() {
        while (true) {
            long currentTime = System.currentTimeMillis();
            for (OpLogQueue$DaemonThread$Action action : this.actions) {
                boolean breakNow;
                try {
                    breakNow = action.tick(currentTime);
                } catch (Exception e) {
                    // A step that throws is treated as not halting, so later steps still run and
                    // the loop keeps going.
                    breakNow = false;
                }
                if (breakNow) {
                    break;
                }
            }
            if (this.exitRequested) {
                return;
            }
            yield();
            try {
                sleep(1000L);
            } catch (InterruptedException e) {
            }
        }
    }
}
