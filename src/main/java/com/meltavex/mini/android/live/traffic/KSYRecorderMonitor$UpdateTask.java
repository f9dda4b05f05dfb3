/*
 * Runs on each timer tick for a KSYRecorderMonitor. It reads the streamer's upload rate and
 * current video bitrate, then pushes a record built by the monitor into its traffic logger. In
 * debug mode it also shows both values on the monitor's overlay, posting to the application
 * handler when it is not on the main thread.
 */
package com.meltavex.mini.android.live.traffic;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

import java.nio.ByteBuffer;
import java.util.TimerTask;

class KSYRecorderMonitor$UpdateTask extends TimerTask {
    private KSYRecorderMonitor monitor;
    
    KSYRecorderMonitor$UpdateTask(KSYRecorderMonitor monitor) {
        this.monitor = monitor;
    }
    
    @Override
    public void run() {
        long currentSpeed = monitor.streamer.getCurrentUploadKBitrate();
        float videoBitrate = monitor.streamer.getCurrentBitrate();
        if (null != monitor.trafficLogger) {
            // The upload rate is scaled by 1024 before it is recorded, so a reading of 300 is
            // logged as 307200.
            ByteBuffer byteBuffer = monitor.buildLogBuffer(currentSpeed * 1024, (long) videoBitrate);
            monitor.trafficLogger.pushLog(byteBuffer);
        }
        String message = "currentBitrate = " + (int) videoBitrate + "Kb\nspeed = " + currentSpeed + "";
        if (AppConfig.isDebugMode() && !monitor.stopped) {
            if (Methods.isOnMainThread()) {
                monitor.showLog(message);
            } else {
                RenrenApplication.getApplicationHandler().post(new KSYRecorderMonitor$1(monitor, message));
            }
        }
    }
}
