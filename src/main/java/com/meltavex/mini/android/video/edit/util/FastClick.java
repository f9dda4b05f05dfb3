package com.meltavex.mini.android.video.edit.util;

/**
 * Tells a click that follows the previous one too closely: isFastClick(seconds) is true when the
 * last click it let through was less than that many seconds ago.
 */
public class FastClick {
    private long lastClickTime;

    public final boolean isFastClick(double seconds) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < seconds * 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
