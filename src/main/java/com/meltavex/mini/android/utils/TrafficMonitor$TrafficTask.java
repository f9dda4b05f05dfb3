/*
 * Timer task that samples the total bytes received and sent by the monitor's uid and reports the
 * bytes sent since the previous sample. It reads and updates the monitor's lastRxBytes and
 * lastTxBytes on the Timer's background thread, so the listener is called on that thread too.
 */
package com.meltavex.mini.android.utils;

import android.net.TrafficStats;

import java.util.TimerTask;

class TrafficMonitor$TrafficTask extends TimerTask {
    private TrafficMonitor monitor;

    TrafficMonitor$TrafficTask(TrafficMonitor monitor, byte b) {
        this(monitor);
    }

    private TrafficMonitor$TrafficTask(TrafficMonitor monitor) {
        this.monitor = monitor;
    }

    public void run() {
        long nowTime = System.currentTimeMillis();
        long nowRxBytes = TrafficStats.getUidRxBytes(this.monitor.uid);
        long nowTxBytes = TrafficStats.getUidTxBytes(this.monitor.uid);
        new StringBuilder("Get data from TrafficStats cost ").append(System.currentTimeMillis() - nowTime).append(" ms");
        new StringBuilder("nowRxBytes = ").append(nowRxBytes).append(" nowTxBytes = ").append(nowTxBytes);
        // A zero baseline means there was no earlier sample, so this run only records the totals
        // and reports nothing; a uid whose counters read zero never reports.
        if (this.monitor.lastRxBytes == 0 || this.monitor.lastTxBytes == 0) {
            this.monitor.lastRxBytes = nowRxBytes;
            this.monitor.lastTxBytes = nowTxBytes;
            return;
        }
        long rxBytes1 = nowRxBytes - this.monitor.lastRxBytes;
        long txBytes1 = nowTxBytes - this.monitor.lastTxBytes;
        this.monitor.lastRxBytes = nowRxBytes;
        this.monitor.lastTxBytes = nowTxBytes;
        new StringBuilder("This period rxBytes = ").append(rxBytes1).append(" txBytes = ").append(txBytes1);
        if (this.monitor.trafficListener != null) {
            this.monitor.trafficListener.onTrafficUpdate(txBytes1);
        }
        new StringBuilder("TrafficTask cost ").append(System.currentTimeMillis() - nowTime).append(" ms");
    }
}
