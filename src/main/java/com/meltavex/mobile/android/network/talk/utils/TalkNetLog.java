package com.meltavex.mobile.android.network.talk.utils;

/**
 * The chat network log: the name callers use for {@link T}, whose file log (talk_net_log.txt,
 * written only while Config.isDebugEnabled()) it writes to.
 */
public final class TalkNetLog {
    private TalkNetLog() {
    }

    public static void logInfo(String pattern, Object... args) {
        T.logInfo(pattern, args);
    }

    public static void logVerbose(String pattern, Object... args) {
        T.logVerbose(pattern, args);
    }

    public static void logException(Throwable e) {
        T.logException(e);
    }

    public static void logAndCount(String content) {
        T.logAndCount(content);
    }
}
