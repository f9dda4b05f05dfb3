/*
 * Sends each log line as a broadcast Intent carrying the line under the configured extra key.
 * Buffering is not enabled, so println always writes at once and writeBuffer has nothing to do.
 */
package com.meltavex.mini.android.log4tester;

import android.content.Intent;

import java.util.ArrayList;

public class BroadcastPrinter extends BaseLogPrinter {
    private String action;
    private String extraKey;

    public BroadcastPrinter(String action, String extraKey) {
        this.action = action;
        this.extraKey = extraKey;
    }

    @Override
    public final void write(String log) {
        Intent i = new Intent(action);
        i.putExtra(extraKey, log);
        // LogPool.sContext must be set before the first write, or this call fails with a
        // NullPointerException.
        LogPool.sContext.sendBroadcast(i);
    }

    @Override
    public final void writeBuffer(ArrayList logBuffer) {
    }
}
