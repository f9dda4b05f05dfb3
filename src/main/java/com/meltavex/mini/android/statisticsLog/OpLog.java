/*
 * Static entry points for building operation-log entries: forKey gets the builder for a key from
 * OpLogItem$Builder.obtain, and the other five methods only delegate to forKey.
 */
package com.meltavex.mini.android.statisticsLog;

public final class OpLog {
    public static OpLogItem$Builder forKey(String key) {
        return OpLogItem$Builder.obtain(key);
    }

    /*
     * Other names the callers use for forKey.
     */
    public static OpLogItem$Builder create(String key) {
        return forKey(key);
    }

    public static OpLogItem$Builder forPage(String key) {
        return forKey(key);
    }

    public static OpLogItem$Builder page(String key) {
        return forKey(key);
    }

    public static OpLogItem$Builder action(String key) {
        return forKey(key);
    }

    public static OpLogItem$Builder forModule(String key) {
        return forKey(key);
    }
}
