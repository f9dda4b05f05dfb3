package com.meltavex.renren_account_manager;

import android.util.Log;

/**
 * Settings of the account manager module.
 */
public final class Config {
    private static final String TAG = "[RenrenAccountManager]";
    /**
     * Debug builds trace the auth requests.
     */
    public static boolean DEBUG = false;

    /**
     * Traces the calling line while DEBUG is set.
     */
    public static void debugLog() {
        if (DEBUG) {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            Log.d(TAG, stack.length > 3 ? stack[3].toString() : "debugLog");
        }
    }
}
