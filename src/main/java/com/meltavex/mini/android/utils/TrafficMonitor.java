/*
 * Measures the network traffic of one uid at a fixed interval. start creates a Timer that runs a
 * TrafficTask at once and then every intervalMillis, and stop cancels that Timer. The task keeps
 * its previous byte totals in this object's package-private fields. It passes each period's sent
 * bytes to the listener set with setTrafficListener.
 */
package com.meltavex.mini.android.utils;

import java.util.Timer;

public class TrafficMonitor {
    private static final long DEFAULT_INTERVAL_MILLIS = 1000;
    private static final String TAG = "TrafficMonitor";
    private long intervalMillis;
    long lastRxBytes;
    long lastTxBytes;
    private Timer mTimer;
    private boolean running;
    private TrafficMonitor$TrafficTask task;
    TrafficMonitor$OnTrafficListener trafficListener;
    int uid;

    private TrafficMonitor(int uid) {
        this(DEFAULT_INTERVAL_MILLIS, uid);
    }

    public TrafficMonitor(long intervalMillis, int uid) {
        this.running = false;
        this.intervalMillis = intervalMillis;
        this.uid = uid;
    }

    /**
     * Converts bytes over an interval to kilobits per second, with both divisions done in whole
     * numbers: 256000 bytes in 2000 ms → 2000 kb → 1000. An interval under 1000 ms makes the
     * divisor zero and throws ArithmeticException.
     */
    public static long calculateSpeed(long byteNum, long intervalMillis) {
        return ((byteNum * 8) / 1024) / (intervalMillis / 1000);
    }

    private static long bytesToKb(long bytes) {
        return (bytes * 8) / 1024;
    }

    public final void setTrafficListener(TrafficMonitor$OnTrafficListener listener) {
        this.trafficListener = listener;
    }

    public final void start() {
        if (!this.running) {
            this.running = true;
            try {
                this.mTimer = new Timer();
                this.task = new TrafficMonitor$TrafficTask(this, (byte) 0);
                this.mTimer.schedule(this.task, 0, this.intervalMillis);
            } catch (Throwable th) {
                th.printStackTrace();
                new StringBuilder("start error = ").append(th.getMessage());
            }
        }
    }

    /**
     * The last byte totals are kept, so after a restart the first report covers the whole pause.
     */
    public final void stop() {
        if (this.running) {
            this.running = false;
            try {
                this.mTimer.cancel();
                this.mTimer = null;
            } catch (Throwable th) {
                th.printStackTrace();
                new StringBuilder("stop error = ").append(th.getMessage());
            }
        }
    }
}
