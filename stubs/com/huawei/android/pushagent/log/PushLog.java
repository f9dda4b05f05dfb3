/*
 * Stand-in for the Huawei push SDK (a push service; no registry serves it): a plain stand-in that
 * registers and delivers nothing. Its log writes to Android's log.
 */
package com.huawei.android.pushagent.log;

import android.util.Log;

public class PushLog {
    private PushLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
