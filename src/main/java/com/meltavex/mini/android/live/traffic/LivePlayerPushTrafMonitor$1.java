package com.meltavex.mini.android.live.traffic;

class LivePlayerPushTrafMonitor$1 implements Runnable {
    private LivePlayerPushTrafMonitor monitor;
    
    private String message;
    
    LivePlayerPushTrafMonitor$1(LivePlayerPushTrafMonitor monitor,
            String message) {
        this.monitor = monitor;
        this.message = message;
    }
    
    @Override
    public void run() {
        monitor.showLog(message);
    }
}
