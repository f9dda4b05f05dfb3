package com.meltavex.mobile.android.network.talk.utils;

/**
 * Debug log of the message sync code; writes through {@link T} like TalkNetLog.
 */
public final class TalkDebugLog {
    private TalkDebugLog() {
    }

    public static void logVerbose(String pattern, Object... args) {
        T.logVerbose(pattern, args);
    }

    public static void logThrowable(Throwable throwable) {
        T.logException(throwable);
    }
}
