/*
 * Static helpers that each submit one operation-log entry through OpLog.forKey with a fixed
 * two-letter key, setting tagIn and, in the pair methods, tagOut.
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.statisticsLog.OpLog;

public class PublisherOpLog {
    /**
     * Shares key Cf with logCfEvent; only this form also sets tagOut.
     */
    public static void logPairCf(String tagIn, String tagOut) {
        OpLog.forKey("Cf").setTagIn(tagIn).setTagOut(tagOut).submit();
    }

    public static void logPairCl(String tagIn, String tagOut) {
        OpLog.forKey("Cl").setTagIn(tagIn).setTagOut(tagOut).submit();
    }

    public static void logCdEvent(String tagIn) {
        OpLog.forKey("Cd").setTagIn(tagIn).submit();
    }

    public static void logCbEvent(String tagIn) {
        OpLog.forKey("Cb").setTagIn(tagIn).submit();
    }

    public static void logCaEvent(String tagIn) {
        OpLog.forKey("Ca").setTagIn(tagIn).submit();
    }

    public static void logCfEvent(String tagIn) {
        OpLog.forKey("Cf").setTagIn(tagIn).submit();
    }

    /**
     * Same key as logPairCl, but without tagOut.
     */
    private static void logClEvent(String tagIn) {
        OpLog.forKey("Cl").setTagIn(tagIn).submit();
    }
}
