package com.meltavex.mobile.android.network.talk.db.orm.util;

/**
 * Log of the ORM; writes to android.util.Log only while enabled (ActiveAndroid.initialize).
 */
public final class Log {
    private static final String TAG = "ActiveAndroid";
    private static boolean enabled = true;

    private Log() {
    }

    public static void setEnabled(boolean enabled) {
        Log.enabled = enabled;
    }

    public static int d(String tag, String msg) {
        return enabled ? android.util.Log.d(tag, msg) : 0;
    }

    public static int e(String tag, String msg) {
        return enabled ? android.util.Log.e(tag, msg) : 0;
    }

    public static int w(String tag, String msg) {
        return enabled ? android.util.Log.w(tag, msg) : 0;
    }

    public static int i(String tag, String msg) {
        return enabled ? android.util.Log.i(tag, msg) : 0;
    }

    public static int v(String tag, String msg) {
        return enabled ? android.util.Log.v(tag, msg) : 0;
    }

    public static int error(String msg, Throwable tr) {
        return enabled ? android.util.Log.e(TAG, msg, tr) : 0;
    }
}
