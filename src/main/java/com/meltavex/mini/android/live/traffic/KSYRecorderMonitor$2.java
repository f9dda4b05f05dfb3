package com.meltavex.mini.android.live.traffic;

class KSYRecorderMonitor$2 implements Runnable {
    private KSYRecorderMonitor monitor;
    
    KSYRecorderMonitor$2(KSYRecorderMonitor monitor) {
        this.monitor = monitor;
    }
    
    @Override
    public void run() {
        if (monitor.logView != null) {
            monitor.logView.hide();
            monitor.logView = null;
        }
    }
}
