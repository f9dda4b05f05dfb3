/*
 * Stand-in for the log helper of the Baidu music SDK (com.baidu.utils; no registry serves it): a
 * plain stand-in that writes to Android's log.
 */
package com.baidu.utils;

import android.util.Log;

public class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
