/*
 * Runnable posted to the application handler when removeMonitorView is called off the main thread;
 * it hides the log view and clears the reference so a later showLog builds a fresh one.
 */
package com.meltavex.mini.android.videochat.recorder;

/**
 * 销毁视图通知器。
 */
class KSYFCRecorderMonitor$3 implements Runnable {
    private KSYFCRecorderMonitor monitor;

    KSYFCRecorderMonitor$3(KSYFCRecorderMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (monitor.monitorView != null) {
            monitor.monitorView.hide();
            monitor.monitorView = null;
        }
    }
}
