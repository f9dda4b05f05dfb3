/*
 * Runnable posted to the monitor's handler by the timer task. It hands one sampled upload bitrate
 * to the upload listener, which is read when the runnable runs, and does nothing if no listener is
 * set.
 */
package com.meltavex.mini.android.videochat.recorder;

/**
 * 速度更新通知器。
 */
class KSYFCRecorderMonitor$1 implements Runnable {
    private KSYFCRecorderMonitor monitor;

    private long speed;

    KSYFCRecorderMonitor$1(KSYFCRecorderMonitor monitor, long speed) {
        this.monitor = monitor;
        this.speed = speed;
    }

    @Override
    public void run() {
        if (monitor.uploadListener != null) {
            monitor.uploadListener.onSpeedUpdate(speed);
        }
    }
}
