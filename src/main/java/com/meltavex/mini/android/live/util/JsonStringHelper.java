/*
 * Maps a null string to the empty string; other values pass through unchanged.
 */
package com.meltavex.mini.android.live.util;

public class JsonStringHelper {
    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
