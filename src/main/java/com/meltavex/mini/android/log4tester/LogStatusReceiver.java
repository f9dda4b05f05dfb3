/*
 * Tracks whether logging is active from start and end broadcasts, storing 1 or 2 in a static field
 * that BaseLogPrinter.println reads to decide on buffering. On end it flushes every printer's
 * buffer.
 */
package com.meltavex.mini.android.log4tester;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LogStatusReceiver extends BroadcastReceiver {
    // 1: logging started, 2: logging stopped
    public static int logStatus = 2;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("com.meltavex.mini.logstatus.start")) {
            logStatus = 1;
        } else if (intent.getAction().equals(
                "com.meltavex.mini.logstatus.end")) {
            logStatus = 2;
        } else {
            // Other actions leave the status unchanged and trigger no flush.
            return;
        }

        if (logStatus == 2) {
            LogPool.flushAll();
        }

    }

}
