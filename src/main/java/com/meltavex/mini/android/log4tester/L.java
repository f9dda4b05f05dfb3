package com.meltavex.mini.android.log4tester;

import android.util.Log;

/**
 * Debug log lines of the tester log pool. A format with arguments is filled in as
 * String.format does; without arguments the text is logged as it is.
 */
final class L {
    private static final String TAG = "log4tester";

    private L() {
    }

    static void debug(String format, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
