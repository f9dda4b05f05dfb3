package com.meltavex.mini.android.live.traffic;

import android.os.Process;

import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.TrafficMonitor;

/**
 * Upload speed test before pushing a stream: the test data is uploaded while a traffic monitor
 * sums the bytes this app sends each second; the upload's reply ends the test and logs the
 * average speed. One test runs at a time.
 */
public class LivePushTrafficInspector {
    private static LivePushTrafficInspector current;

    long totalBytes;
    long totalSpeed;
    private TrafficMonitor monitor;
    private long startTime;

    public static synchronized void start(byte[] testData) {
        if (current != null || testData == null) {
            return;
        }
        LivePushTrafficInspector inspector = new LivePushTrafficInspector();
        inspector.monitor = new TrafficMonitor(1000, Process.myUid());
        inspector.monitor.setTrafficListener(new LivePushTrafficInspector$2(inspector));
        inspector.startTime = System.currentTimeMillis();
        current = inspector;
        inspector.monitor.start();
        LiveRoomService.uploadData(testData, testData.length, "push_traffic_inspect",
                new LivePushTrafficInspector$1(inspector));
    }

    public static synchronized void stop() {
        if (current == null) {
            return;
        }
        current.monitor.stop();
        long elapsed = Math.max(1000, System.currentTimeMillis() - current.startTime);
        LogMonitor.INSTANCE.log("上传测速 average speed = "
                + TrafficMonitor.calculateSpeed(current.totalBytes, elapsed) + " Kb/s");
        current = null;
    }
}
