package com.meltavex.mini.android.statisticsLog;

public final class OpLog {
    public static OpLogItem$Builder forKey(String str) {
        return OpLogItem$Builder.obtain(str);
    }
}
