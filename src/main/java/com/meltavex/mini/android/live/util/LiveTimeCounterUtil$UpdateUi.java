/*
 * Tick callback for LiveTimeCounterUtil; it receives remainingSeconds, which is -1 on the last
 * tick.
 */
package com.meltavex.mini.android.live.util;

public interface LiveTimeCounterUtil$UpdateUi {
    void onTick(long remaining);
}
