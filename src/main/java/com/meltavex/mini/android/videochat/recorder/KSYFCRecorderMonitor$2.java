/*
 * Runnable that passes one debug speed text to the monitor's showLog, so the view work happens on
 * the application handler's thread.
 */
package com.meltavex.mini.android.videochat.recorder;

/**
 * ui更新通知器。
 */
class KSYFCRecorderMonitor$2 implements Runnable {
    private KSYFCRecorderMonitor monitor;

    private String text;

    KSYFCRecorderMonitor$2(KSYFCRecorderMonitor monitor, String text) {
        this.monitor = monitor;
        this.text = text;
    }

    @Override
    public void run() {
        monitor.showLog(text);
    }
}
