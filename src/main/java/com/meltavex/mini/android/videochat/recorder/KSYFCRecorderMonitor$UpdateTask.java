/*
 * Timer task that the monitor runs once per period. It reads the streamer's current upload
 * bitrate, posts it to the upload listener through the monitor's handler, and in debug builds
 * shows it as "N Kb/s" text in the log view.
 */
package com.meltavex.mini.android.videochat.recorder;

import java.util.TimerTask;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

/**
 * 定时更新任务。
 */
class KSYFCRecorderMonitor$UpdateTask extends TimerTask {
    private KSYFCRecorderMonitor monitor;

    private KSYFCRecorderMonitor$UpdateTask(KSYFCRecorderMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * The byte argument is ignored; it gives the monitor a package-visible way to build the task
     * while the one-argument constructor stays private.
     */
    KSYFCRecorderMonitor$UpdateTask(KSYFCRecorderMonitor monitor, byte b) {
        this(monitor);
    }

    @Override
    public void run() {

        long speed = monitor.streamer.getCurrentUploadKBitrate();
        monitor.mHandler.post(new KSYFCRecorderMonitor$1(monitor, speed));
        final String text = speed + "Kb/s";
        new StringBuilder("speed = ").append(text);
        // Checking stopped here, on the timer thread, keeps the task from queuing new log posts
        // after stop; a post already queued is guarded again by showLog.
        if (AppConfig.isDebugMode() && !monitor.stopped) {
            if (Methods.isOnMainThread()) {
                monitor.showLog(text);
            } else {
                RenrenApplication.getApplicationHandler().post(new KSYFCRecorderMonitor$2(monitor, text));
            }
        }
    }
}
