package com.meltavex.mini.android.publisher.photo;

/**
 * Time text for elapsed durations.
 */
public class MathUtil {

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. Negative values count as 0.
     */
    public static String formatTime(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format("%02d:%02d", minutes, secs);
    }

    /**
     * Same text as formatTime, for a duration in milliseconds.
     */
    public static String formatDuration(int millis) {
        return formatTime(millis);
    }
}
