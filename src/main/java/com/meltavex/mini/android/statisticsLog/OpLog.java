package com.meltavex.mini.android.statisticsLog;

public final class OpLog {
    public static OpLogItem$Builder forKey(String str) {
        return OpLogItem$Builder.obtain(str);
    }

    /*
     * Other names the callers use for forKey.
     */
    public static OpLogItem$Builder create(String str) {
        return forKey(str);
    }

    public static OpLogItem$Builder forPage(String str) {
        return forKey(str);
    }

    public static OpLogItem$Builder page(String str) {
        return forKey(str);
    }

    public static OpLogItem$Builder action(String str) {
        return forKey(str);
    }

    public static OpLogItem$Builder forModule(String str) {
        return forKey(str);
    }
}
