package com.meltavex.mini.android.utils;

import android.util.Log;

/**
 * Debug log lines tagged with the simple class name of their owner.
 */
public class Logger<T> {
    private final String tag;

    public Logger(T owner) {
        this.tag = owner != null ? owner.getClass().getSimpleName() : "Logger";
    }

    public final void logDebug(String message) {
        Log.d(tag, String.valueOf(message));
    }

    public final void d(String message) {
        logDebug(message);
    }
}
