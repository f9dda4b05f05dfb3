package com.meltavex.mini.android.live.traffic;

class LivePlayerPushTrafMonitor$2 implements Runnable {
    private LivePlayerPushTrafMonitor monitor;
    
    LivePlayerPushTrafMonitor$2(LivePlayerPushTrafMonitor monitor) {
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
