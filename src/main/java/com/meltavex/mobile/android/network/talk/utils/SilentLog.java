package com.meltavex.mobile.android.network.talk.utils;

/**
 * Log lines that go to the talk log file only, never to logcat.
 */
public final class SilentLog {
    private SilentLog() {
    }

    public static void logInfo(String pattern, Object... args) {
        T.logInfo(pattern, args);
    }
}
