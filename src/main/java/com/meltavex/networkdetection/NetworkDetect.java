package com.meltavex.networkdetection;

import android.content.Context;

import com.meltavex.networkdetection.Utils.NetworkDetectUtil;
import com.meltavex.networkdetection.detectlog.DetectEntryceLog;

/**
 * Starts a network detection for a failed request: the probes run and the record is uploaded or
 * kept on a thread of their own. One detection runs at a time; a request made meanwhile is
 * dropped.
 */
public class NetworkDetect {
    private static boolean running = false;

    public void startDetect(final Context context, final DetectEntryceLog detectLog) {
        synchronized (NetworkDetect.class) {
            if (running || context == null || detectLog == null) {
                return;
            }
            running = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkDetectUtil.reportDetectResult(context, detectLog);
                } finally {
                    synchronized (NetworkDetect.class) {
                        running = false;
                    }
                }
            }
        }, "NetworkDetect").start();
    }
}
