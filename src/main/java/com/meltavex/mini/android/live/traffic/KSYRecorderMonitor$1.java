package com.meltavex.mini.android.live.traffic;

class KSYRecorderMonitor$1 implements Runnable {
    private KSYRecorderMonitor monitor;
    
    private String message;
    
    KSYRecorderMonitor$1(KSYRecorderMonitor monitor, String message) {
        this.monitor = monitor;
        this.message = message;
    }
    
    @Override
    public void run() {
        monitor.showLog(message);
    }
}
